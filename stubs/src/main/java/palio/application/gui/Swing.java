package palio.application.gui;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JToolBar;

/**
 * Stand-in for the palio application framework, which cannot be had: builds tool bars.
 */
public class Swing {
    public static JToolBar toolBar(boolean floatable, Object... items) {
        JToolBar toolBar = new JToolBar();
        toolBar.setFloatable(floatable);
        for (Object item : items) {
            if (item instanceof Action) {
                toolBar.add((Action) item);
            } else {
                toolBar.add((Component) item);
            }
        }
        return toolBar;
    }
}
