package torn.util;

import java.net.URL;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Stand-in for the torn library, which cannot be had: icons are read from the class path under icons/ (blank placeholders here).
 */
public class ResourceManager {
    public static Icon getIcon(String path) {
        URL url = ResourceManager.class.getResource("/icons/" + path);
        return url != null ? new ImageIcon(url) : null;
    }
}
