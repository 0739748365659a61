package torn.util;

/**
 * Stand-in for the torn library, which cannot be had: turns a value into text and back.
 */
public interface FormatHandler {
    String format(Object value);

    Object parse(String text);
}
