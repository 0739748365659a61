package torn.util;

/**
 * Stand-in for the torn library, which cannot be had: a key and a value to put on an Action.
 */
public class Property {
    private final String key;
    private final Object value;

    public Property(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
