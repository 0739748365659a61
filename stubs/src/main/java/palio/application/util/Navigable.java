package palio.application.util;

/**
 * Stand-in for the palio application framework, which cannot be had: a module that can show one of its items.
 */
public interface Navigable {
    void showItem(Object item);
}
