package torn.omea.gui.selectors;

/**
 * Stand-in for the torn library, which cannot be had: what a selector does when an item is double-clicked.
 */
public interface SelectorPopupHandler<T> {
    void performDoubleClick(T item);
}
