package solvitix.prefs.shortcut;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import solvitix.gui.actions.PreferencedGenericAction;
import solvitix.util.Language;

import org.dom4j.Element;

import palio.application.Home;
import palio.application.config.Configuration;

/**
 * The shortcut theme, kept in the global configuration under "shortcuts": one element per action
 * key, whose text is the key stroke.
 */
public class Shortcuts {

    public static Configuration.Element theme() {
        return Home.getGlobalConfiguration().getElement("shortcuts");
    }

    /**
     * The shortcut kept under the key, or null.
     */
    public static KeyStroke getShortcut(String key) {
        Element shortcut = theme().element(key);
        // A key with no element gives null, and so does text that getKeyStroke cannot parse.
        return shortcut != null ? KeyStroke.getKeyStroke(shortcut.getText()) : null;
    }

    /**
     * A menu with an item per action of the given menu, each changing that action's shortcut.
     */
    public static JMenu createMenu(JMenu actions, final Component parent) {
        JMenu menu = new JMenu(Language.getText("shortcuts.menu"));
        for (Component component : actions.getMenuComponents()) {
            // Only items whose action is a PreferencedGenericAction get an entry; separators and
            // other items are skipped.
            if (component instanceof JMenuItem && ((JMenuItem) component).getAction() instanceof PreferencedGenericAction) {
                final PreferencedGenericAction action = (PreferencedGenericAction) ((JMenuItem) component).getAction();
                // The name is taken when the menu is built and does not follow later changes.
                JMenuItem item = new JMenuItem((String) action.getValue(Action.NAME));
                item.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        changeShortcut(parent, action);
                    }
                });
                menu.add(item);
            }
        }
        return menu;
    }

    /**
     * Lets the user change the action's shortcut on a copy of the theme; OK keeps it in the theme,
     * saves the configuration and gives the action its new accelerator.
     */
    public static void changeShortcut(Component parent, final PreferencedGenericAction action) {
        final String key = action.getKey();
        // The edits go to a copy, so Cancel leaves the theme as it was.
        final Configuration.Element edited = (Configuration.Element) theme().createCopy();
        new ChangeShortcutPane(Language.getText("shortcuts.change", action.getValue(Action.NAME)), edited, key) {
            protected void onOK() {
                // The text is read before super.onOK, which disposes the window.
                String shortcut = edited.elementText(key);
                super.onOK();
                // The shortcut is kept only when OK actually closed the window.
                if (getCurrentWindow() == null) {
                    // The key's element is added if the theme lacks it.
                    Element kept = theme().element(key);
                    (kept != null ? kept : theme().addElement(key)).setText(shortcut);
                    Home.getGlobalConfiguration().save();
                    // updateShortcut reads the theme, which already holds the new text.
                    action.updateShortcut();
                }
            }
        }.showAsDialog(parent, Dialog.ModalityType.APPLICATION_MODAL);
    }
}
