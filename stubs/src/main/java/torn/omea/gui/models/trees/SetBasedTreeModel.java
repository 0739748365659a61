package torn.omea.gui.models.trees;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import torn.omea.gui.models.ObjectFunctionModel;
import torn.omea.gui.models.ObjectTransferModel;
import torn.omea.gui.models.sets.ObjectSetModel;

/**
 * Stand-in for the torn library, which cannot be had: a tree of the set's objects, each under its parent when the parent is in the set (else
 * under a hidden root), sorted by name; rebuilt when the set changes. Listeners are told in the
 * order they were added, so a JTree hears of a change before its selector.
 */
public class SetBasedTreeModel implements TreeModel, ObjectTransferModel {
    private final Object root = "";
    private final ObjectSetModel set;
    private final ObjectFunctionModel parentFunction;
    private final ObjectFunctionModel nameFunction;
    private final Comparator comparator;
    private final List<TreeModelListener> listeners = new ArrayList<TreeModelListener>();
    private Map<Object, List<Object>> children;
    private Map<Object, Object> parents;

    public SetBasedTreeModel(ObjectSetModel set, ObjectFunctionModel parentFunction, ObjectFunctionModel nameFunction,
                             Comparator comparator) {
        this.set = set;
        this.parentFunction = parentFunction;
        this.nameFunction = nameFunction;
        this.comparator = comparator;
        rebuild();
        set.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                rebuild();
                TreeModelEvent event = new TreeModelEvent(SetBasedTreeModel.this, new Object[]{root});
                for (TreeModelListener listener : new ArrayList<TreeModelListener>(listeners)) {
                    listener.treeStructureChanged(event);
                }
            }
        });
    }

    private void rebuild() {
        Collection objects = set.getObjects();
        children = new HashMap<Object, List<Object>>();
        parents = new HashMap<Object, Object>();
        for (Object object : objects) {
            Object parent = parentFunction.appliesTo(object) ? parentFunction.getValue(object) : null;
            if (parent == null || !objects.contains(parent)) {
                parent = root;
            }
            parents.put(object, parent);
            List<Object> list = children.get(parent);
            if (list == null) {
                children.put(parent, list = new ArrayList<Object>());
            }
            list.add(object);
        }
        for (List<Object> list : children.values()) {
            Collections.sort(list, new Comparator<Object>() {
                public int compare(Object a, Object b) {
                    return comparator.compare(name(a), name(b));
                }
            });
        }
    }

    private Object name(Object object) {
        return nameFunction.appliesTo(object) ? nameFunction.getValue(object) : object;
    }

    /**
     * The path from the root to the object, or null when the object is not in the tree.
     */
    public TreePath getPath(Object object) {
        if (object == root) {
            return new TreePath(root);
        }
        Object parent = parents.get(object);
        return parent != null ? getPath(parent).pathByAddingChild(object) : null;
    }

    public Object getRoot() {
        return root;
    }

    private List<Object> childrenOf(Object parent) {
        List<Object> list = children.get(parent);
        return list != null ? list : Collections.emptyList();
    }

    public Object getChild(Object parent, int index) {
        return childrenOf(parent).get(index);
    }

    public int getChildCount(Object parent) {
        return childrenOf(parent).size();
    }

    public boolean isLeaf(Object node) {
        return childrenOf(node).isEmpty();
    }

    public void valueForPathChanged(TreePath path, Object newValue) {
    }

    public int getIndexOfChild(Object parent, Object child) {
        return childrenOf(parent).indexOf(child);
    }

    public void addTreeModelListener(TreeModelListener listener) {
        listeners.add(listener);
    }

    public void removeTreeModelListener(TreeModelListener listener) {
        listeners.remove(listener);
    }
}
