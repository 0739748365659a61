package palio.application.util;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

/**
 * Stand-in for the palio application framework, which cannot be had: Swing helpers.
 */
public class Utils {
    /**
     * Binds the action's accelerator key, while the component has the focus or is handed the key,
     * to the action.
     */
    public static void registerActionKeyBinding(JComponent component, String name, Action action) {
        component.getInputMap().put((KeyStroke) action.getValue(Action.ACCELERATOR_KEY), name);
        component.getActionMap().put(name, action);
    }
}
