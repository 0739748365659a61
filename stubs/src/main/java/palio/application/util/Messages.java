package palio.application.util;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Stand-in for the palio application framework, which cannot be had: message dialogs.
 */
public class Messages {
    public static void showErrorMessage(Throwable error) {
        showErrorMessage(error.getMessage() != null ? error.getMessage() : error.toString());
    }

    public static void showErrorMessage(String message) {
        JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Asks with the options of the option type; returns the option chosen, or -1 when closed.
     */
    public static int showOptionDialog(Component parent, String message, int optionType, int messageType) {
        return JOptionPane.showConfirmDialog(parent, message, "Question", optionType, messageType);
    }
}
