package torn.delegate;

/**
 * Stand-in for the torn library, which cannot be had: receives the object a user has chosen.
 */
public interface SelectionDelegate {
    void objectSelected(Object object);
}
