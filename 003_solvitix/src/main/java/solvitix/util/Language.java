package solvitix.util;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Texts of the designer, read from the language bundle; arguments fill the {0}, {1} places of the
 * text as in MessageFormat.
 */
public class Language {
    private static final ResourceBundle bundle = ResourceBundle.getBundle("solvitix.util.language");

    public static String getText(String key, Object... args) {
        // A missing key throws MissingResourceException, and a single quote in a text must be
        // written twice.
        return MessageFormat.format(bundle.getString(key), args);
    }
}
