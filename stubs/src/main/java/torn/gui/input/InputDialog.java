package torn.gui.input;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Stand-in for the torn library, which cannot be had: a modal dialog asking for one value.
 */
public class InputDialog {
    /**
     * Returns the element's value when OK is pressed, null when the dialog is cancelled or closed.
     */
    public static Object getUserInput(Component parent, String title, final InputElement element) {
        JOptionPane pane = new JOptionPane(element.getComponent(), JOptionPane.PLAIN_MESSAGE,
                JOptionPane.OK_CANCEL_OPTION);
        JDialog dialog = pane.createDialog(parent, title);
        dialog.addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                element.focus();
            }
        });
        dialog.setVisible(true);
        dialog.dispose();
        return Integer.valueOf(JOptionPane.OK_OPTION).equals(pane.getValue()) ? element.getValue() : null;
    }
}
