package torn.omea.gui;

/**
 * Stand-in for the torn library, which cannot be had: a space of objects that a model may hold.
 */
public interface ObjectSpace {
    boolean contains(Object object);
}
