package palio.application.gui;

import javax.swing.Action;
import javax.swing.JToggleButton;

/**
 * Stand-in for the palio application framework, which cannot be had: common components.
 */
public class CommonUIManager {
    /**
     * A toggle button for a tool bar: the action's icon, its description as tool tip.
     */
    public static JToggleButton createToggleToolBarButton(Action action) {
        JToggleButton button = new JToggleButton(action);
        if (button.getIcon() != null) {
            button.setText(null);
        }
        button.setFocusable(false);
        return button;
    }
}
