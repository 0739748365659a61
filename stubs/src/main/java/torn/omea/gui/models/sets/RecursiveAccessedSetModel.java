package torn.omea.gui.models.sets;

import java.util.Collection;
import java.util.LinkedHashSet;

import torn.omea.gui.ObjectSpace;
import torn.omea.gui.models.ObjectFunctionModel;

/**
 * Stand-in for the torn library, which cannot be had: every object of the space reached from the set's objects by applying the function
 * again and again (the parents, their parents and so on).
 */
public class RecursiveAccessedSetModel<T> extends AbstractSetModel<T> {
    private final ObjectSetModel<T> set;
    private final ObjectFunctionModel<T, T> function;
    private final ObjectSpace space;

    public RecursiveAccessedSetModel(ObjectSetModel<T> set, ObjectFunctionModel<T, T> function, ObjectSpace space) {
        this.set = set;
        this.function = function;
        this.space = space;
        set.addChangeListener(forward);
    }

    public Collection<T> getObjects() {
        Collection<T> reached = new LinkedHashSet<T>();
        for (T object : set.getObjects()) {
            T next = object;
            while (function.appliesTo(next)) {
                next = function.getValue(next);
                if (next == null || !space.contains(next) || !reached.add(next)) {
                    break;
                }
            }
        }
        return reached;
    }
}
