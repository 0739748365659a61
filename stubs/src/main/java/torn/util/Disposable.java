package torn.util;

/**
 * Stand-in for the torn library, which cannot be had: an object that frees its resources on dispose().
 */
public interface Disposable {
    void dispose();
}
