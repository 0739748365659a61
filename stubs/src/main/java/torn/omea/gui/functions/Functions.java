package torn.omea.gui.functions;

import torn.omea.gui.models.ObjectFunctionModel;

/**
 * Stand-in for the torn library, which cannot be had: functions built from others.
 */
public class Functions {
    /**
     * The first function that applies to an object gives its value.
     */
    public static <K, V> ObjectFunctionModel<K, V> compound(final ObjectFunctionModel<K, V>... functions) {
        return new ObjectFunctionModel<K, V>() {
            public boolean appliesTo(Object object) {
                return find(object) != null;
            }

            public V getValue(K object) {
                ObjectFunctionModel<K, V> function = find(object);
                return function != null ? function.getValue(object) : null;
            }

            private ObjectFunctionModel<K, V> find(Object object) {
                for (ObjectFunctionModel<K, V> function : functions) {
                    if (function.appliesTo(object)) {
                        return function;
                    }
                }
                return null;
            }
        };
    }
}
