package torn.omea.gui;

import java.util.Comparator;

/**
 * Stand-in for the torn library, which cannot be had: comparators of displayed values.
 */
public class Comparators {
    /**
     * Ascending by text, case ignored; null first.
     */
    public static final Comparator<Object> default_ascending = new Comparator<Object>() {
        public int compare(Object a, Object b) {
            if (a == null || b == null) {
                return a == null ? (b == null ? 0 : -1) : 1;
            }
            return a.toString().compareToIgnoreCase(b.toString());
        }
    };
}
