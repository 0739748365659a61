/*
 * Builds a selection window that shows one pool's objects as leaves under folders for their types,
 * with parent types as enclosing folders. All objects of the pool fill a static set. A parent
 * function leads from an object to its type and from a type to its parent type. A
 * RecursiveAccessedSetModel over the objects, that function and the types pool supplies the
 * folders. The tree model joins objects and folders, labels them with a name function and sorts
 * siblings ascending. OK and double-click yield only items the selector accepts, so a folder gives
 * no result.
 */
package solvitix.select;

import java.awt.Dimension;

import javax.swing.JScrollPane;

import solvitix.types.palio.PalioEnvironment;
import solvitix.types.palio.PalioType;
import solvitix.util.Language;

import palio.application.gui.CommonTree;
import palio.application.gui.SelectionFrame;
import palio.services.designer.PalioMetaData;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaPool;
import torn.omea.gui.Comparators;
import torn.omea.gui.functions.Functions;
import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.Spaces;
import torn.omea.gui.models.sets.CompoundSetModel;
import torn.omea.gui.models.sets.RecursiveAccessedSetModel;
import torn.omea.gui.models.sets.StaticOmeaSetModel;
import torn.omea.gui.models.trees.SetBasedTreeModel;
import torn.omea.gui.selectors.SelectorPopupHandler;
import torn.omea.gui.selectors.TreeSelector;
import torn.omea.gui.swing.SwingModels;

/**
 * Selection window listing the objects of one pool under their types; a double-click acts as OK.
 */
public class CategorizedSelectionFrame extends SelectionFrame {
    private final TreeSelector selector;

    @SuppressWarnings("unchecked")
    public CategorizedSelectionFrame(PalioEnvironment env, String poolId, boolean readOnly) {
        super(Language.getText("objects.select"));
        PalioType type = new PalioType(env, new OmeaPool(poolId));
        StaticOmeaSetModel objects = new StaticOmeaSetModel(env.context(), poolId);
        objects.setContent(type.all());
        // Built from two PalioType functions, and each of them applies only to ids of its own
        // pool: "type" for this pool's objects and "parent" for types. That lets one function step
        // from a leaf up through its folders.
        ObjectFunctionModel<OmeaObjectId, OmeaObjectId> parent = Functions.compound(type.reference("type"), env.types.reference("parent"));
        // Labels follow the same split: an object is named by its "code" and a type folder by its
        // "name".
        ObjectFunctionModel<OmeaObjectId, Object> name = Functions.compound(type.attribute("code"), env.types.attribute("name"));
        RecursiveAccessedSetModel<OmeaObjectId> folders = new RecursiveAccessedSetModel<OmeaObjectId>(objects, parent, Spaces.omeaPool(PalioMetaData.types()));
        // The compound set holds both the objects and the folders, so the objects appear as leaves
        // under the folders.
        SetBasedTreeModel tree = new SetBasedTreeModel(new CompoundSetModel<OmeaObjectId>(false, objects, folders), parent, name, Comparators.default_ascending);
        CommonTree jTree = new CommonTree(tree);
        // With the root hidden, the top type folders form the first visible level, and the root
        // handles let them still be expanded.
        jTree.setRootVisible(false);
        jTree.setShowsRootHandles(true);
        // The presentation applies to ids of this pool and of the "types" pool. It caches each
        // text after the first read.
        jTree.setCellRenderer(SwingModels.createTreeRenderer(env.cachedPresentationForList(poolId, "types")));
        JScrollPane scrollPane = new JScrollPane(jTree);
        scrollPane.setPreferredSize(new Dimension(300, 400));
        selector = new TreeSelector(jTree, scrollPane, tree, objects);
        selector.setPopupHandler(new SelectorPopupHandler<Object>() {
            public void performDoubleClick(Object item) {
                // canSelect keeps a double-click on a type folder from closing the window.
                if (selector.canSelect(item)) {
                    onOk();
                }
            }
        });
        setView(selector.getPane());
    }

    /**
     * The selected object of the pool; a type folder is not one.
     */
    protected Object getSelectedObject() {
        Object item = selector.getSelectedItem();
        // Gives null when nothing is selected or the selection is a type folder, so callers see no
        // object in either case.
        return selector.canSelect(item) ? item : null;
    }
}
