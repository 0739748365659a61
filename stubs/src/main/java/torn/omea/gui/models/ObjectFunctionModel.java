package torn.omea.gui.models;

/**
 * Stand-in for the torn library, which cannot be had: a function of the objects it applies to.
 */
public interface ObjectFunctionModel<K, V> {
    boolean appliesTo(Object object);

    V getValue(K object);
}
