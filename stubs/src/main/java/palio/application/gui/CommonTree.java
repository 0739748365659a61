package palio.application.gui;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import torn.omea.gui.models.ObjectChangesModel;

/**
 * Stand-in for the palio application framework, which cannot be had: a tree of objects; the stand-in's objects do not change, so the changes models are only
 * taken.
 */
public class CommonTree extends JTree {
    public CommonTree(TreeModel model, ObjectChangesModel... changes) {
        super(model);
    }
}
