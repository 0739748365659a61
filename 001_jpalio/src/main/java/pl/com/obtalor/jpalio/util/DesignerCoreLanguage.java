package pl.com.obtalor.jpalio.util;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Texts of the grammar tools, read from the designer-core bundle; arguments fill the {0}, {1}
 * places of the text as in MessageFormat.
 */
public class DesignerCoreLanguage {
  private static final ResourceBundle bundle =
          ResourceBundle.getBundle("pl.com.obtalor.jpalio.util.designer-core");

  public static String getText(String key, Object... args) {
    // An unknown key throws MissingResourceException. Single quotes in the texts follow
    // MessageFormat quoting.
    return MessageFormat.format(bundle.getString(key), args);
  }
}
