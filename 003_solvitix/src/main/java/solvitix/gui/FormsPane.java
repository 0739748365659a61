package solvitix.gui;

import com.jgoodies.forms.builder.DefaultFormBuilder;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JScrollPane;

/**
 * Pane whose content is a form that subclasses define; the form is built each time a window is
 * made for the pane.
 */
public abstract class FormsPane extends DesignerPane {

    public FormsPane(String title) {
        super(title);
    }

    /**
     * Returns the builder holding the pane's form.
     */
    protected abstract DefaultFormBuilder defineLayout();

    public void preparePane() {
        // preparePane runs for every new window; without removeAll each run would add another
        // form.
        removeAll();
        setLayout(new BorderLayout());
        // defineLayout is called on every prepare, not once.
        add(defineLayout().getPanel());
    }

    /**
     * A scroll pane of the given preferred size.
     */
    protected JScrollPane createScrollPane(Component component, int width, int height) {
        JScrollPane scrollPane = new JScrollPane(component);
        scrollPane.setPreferredSize(new Dimension(width, height));
        return scrollPane;
    }

    /**
     * A scroll pane as large as its content, but no larger than the given size.
     */
    protected JScrollPane createShrinkingScrollPane(Component component, final int maxWidth, final int maxHeight) {
        JScrollPane scrollPane = new JScrollPane(component) {
            public Dimension getPreferredSize() {
                Dimension size = super.getPreferredSize();
                // Each side is capped on its own. Content of 800x120 with a cap of 500x300 gives
                // 500x120.
                return new Dimension(Math.min(size.width, maxWidth), Math.min(size.height, maxHeight));
            }
        };
        // Without a border the preferred size is the content's alone, up to the cap.
        scrollPane.setBorder(null);
        return scrollPane;
    }
}
