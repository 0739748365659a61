package torn.omea.gui.selectors;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

import torn.omea.gui.models.sets.ObjectSetModel;
import torn.omea.gui.models.trees.SetBasedTreeModel;

/**
 * Stand-in for the torn library, which cannot be had: picks an item of a tree; only items of the selectable set can be chosen. The tree is
 * kept expanded, and with auto-selection on, the first selectable row is selected after each change
 * that leaves nothing selected.
 */
public class TreeSelector {
    private final JTree tree;
    private final JComponent pane;
    private final SetBasedTreeModel treeModel;
    private final ObjectSetModel selectable;
    private SelectorPopupHandler popupHandler;
    private boolean autoSelection;

    public TreeSelector(JTree tree, JComponent pane, SetBasedTreeModel treeModel, ObjectSetModel selectable) {
        this.tree = tree;
        this.pane = pane;
        this.treeModel = treeModel;
        this.selectable = selectable;
        treeModel.addTreeModelListener(new TreeModelListener() {
            public void treeStructureChanged(TreeModelEvent e) {
                expandAll();
                if (autoSelection) {
                    autoselect();
                }
            }

            public void treeNodesChanged(TreeModelEvent e) {
            }

            public void treeNodesInserted(TreeModelEvent e) {
            }

            public void treeNodesRemoved(TreeModelEvent e) {
            }
        });
        tree.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                TreePath path = TreeSelector.this.tree.getPathForLocation(e.getX(), e.getY());
                if (e.getClickCount() == 2 && path != null && popupHandler != null) {
                    popupHandler.performDoubleClick(path.getLastPathComponent());
                }
            }
        });
        expandAll();
    }

    private void expandAll() {
        for (int row = 0; row < tree.getRowCount(); row++) {
            tree.expandRow(row);
        }
    }

    public void setPopupHandler(SelectorPopupHandler popupHandler) {
        this.popupHandler = popupHandler;
    }

    public boolean canSelect(Object item) {
        return selectable.contains(item);
    }

    public void setAutoSelectionEnabled(boolean enabled) {
        autoSelection = enabled;
    }

    public JComponent getControl() {
        return tree;
    }

    /**
     * The component that holds the tree, to be put on a form.
     */
    public JComponent getPane() {
        return pane;
    }

    public Object getSelectedItem() {
        TreePath path = tree.getSelectionPath();
        return path != null ? path.getLastPathComponent() : null;
    }

    public void setSelectedItem(Object item) {
        TreePath path = item != null ? treeModel.getPath(item) : null;
        if (path == null) {
            tree.clearSelection();
        } else {
            tree.setSelectionPath(path);
            tree.scrollPathToVisible(path);
        }
    }

    /**
     * Selects the first selectable row when nothing is selected.
     */
    public void autoselect() {
        if (getSelectedItem() != null) {
            return;
        }
        for (int row = 0; row < tree.getRowCount(); row++) {
            Object item = tree.getPathForRow(row).getLastPathComponent();
            if (canSelect(item)) {
                setSelectedItem(item);
                return;
            }
        }
    }
}
