package torn.omea.gui.models.sets;

import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * Stand-in for the torn library, which cannot be had: the union of sets. The flag of the original is kept for its callers and not used.
 */
public class CompoundSetModel<T> extends AbstractSetModel<T> {
    private final ObjectSetModel<T>[] sets;

    public CompoundSetModel(boolean flag, ObjectSetModel<T>... sets) {
        this.sets = sets;
        for (ObjectSetModel<T> set : sets) {
            set.addChangeListener(forward);
        }
    }

    public Collection<T> getObjects() {
        Collection<T> union = new LinkedHashSet<T>();
        for (ObjectSetModel<T> set : sets) {
            union.addAll(set.getObjects());
        }
        return union;
    }
}
