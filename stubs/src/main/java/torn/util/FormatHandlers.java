package torn.util;

/**
 * Stand-in for the torn library, which cannot be had: common format handlers.
 */
public class FormatHandlers {
    /**
     * Text stays text; null is written as an empty text.
     */
    public static FormatHandler stringFormatHandler() {
        return new FormatHandler() {
            public String format(Object value) {
                return value != null ? value.toString() : "";
            }

            public Object parse(String text) {
                return text;
            }
        };
    }
}
