package torn.omea.gui.swing;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeCellRenderer;

import torn.omea.gui.models.presentation.ObjectPresentation;

/**
 * Stand-in for the torn library, which cannot be had: Swing views of object models.
 */
public class SwingModels {
    /**
     * A tree renderer that shows each node the presentation applies to by its text.
     */
    public static TreeCellRenderer createTreeRenderer(final ObjectPresentation presentation) {
        return new DefaultTreeCellRenderer() {
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected,
                                                          boolean expanded, boolean leaf, int row, boolean focus) {
                Object text = presentation.appliesTo(value) ? presentation.getText(value) : value;
                return super.getTreeCellRendererComponent(tree, text, selected,
                        expanded, leaf, row, focus);
            }
        };
    }
}
