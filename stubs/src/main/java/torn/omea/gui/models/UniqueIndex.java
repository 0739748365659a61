package torn.omea.gui.models;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the torn library, which cannot be had: an index of objects by a value that is unique to each (a code, say).
 */
public class UniqueIndex<K, V> {
    private final Map<V, K> objects = new LinkedHashMap<V, K>();

    public UniqueIndex(Collection<K> keys, ObjectFunctionModel<K, V> function) {
        for (K key : keys) {
            V value = function.getValue(key);
            if (value != null) {
                objects.put(value, key);
            }
        }
    }

    public K getObjectForValue(V value) {
        return objects.get(value);
    }

    /**
     * All indexed values.
     */
    public Collection<V> getObjects() {
        return objects.keySet();
    }

    /**
     * A new list of all indexed values.
     */
    public Collection<V> createObjects() {
        return new ArrayList<V>(objects.keySet());
    }
}
