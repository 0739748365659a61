package torn.omea.framework.errors;

/**
 * Stand-in for the torn library, which cannot be had: an error of the object framework.
 */
public class OmeaException extends Exception {
    public OmeaException(String message) {
        super(message);
    }
}
