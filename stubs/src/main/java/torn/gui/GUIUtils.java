package torn.gui;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;

/**
 * Stand-in for the torn library, which cannot be had: window placement.
 */
public class GUIUtils {
    /**
     * Moves the window into a corner of the usable screen: 0 top left, 1 top right, 2 bottom
     * right, 3 bottom left.
     */
    public static void toScreenCorner(Window window, int corner) {
        Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        int x = corner == 1 || corner == 2 ? screen.x + screen.width - window.getWidth() : screen.x;
        int y = corner == 2 || corner == 3 ? screen.y + screen.height - window.getHeight() : screen.y;
        window.setLocation(x, y);
    }
}
