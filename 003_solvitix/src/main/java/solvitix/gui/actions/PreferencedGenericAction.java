package solvitix.gui.actions;

import javax.swing.Action;

import solvitix.prefs.shortcut.Shortcuts;
import solvitix.util.Language;

import torn.dynamic.MethodInvocation;
import torn.gui.GenericAction;
import torn.util.Property;

/**
 * Action named by the language text of its key, whose accelerator is the shortcut kept under that
 * key in the shortcut theme.
 */
public class PreferencedGenericAction extends GenericAction {
    private final String key;

    public PreferencedGenericAction(String key, Property property, MethodInvocation invocation) {
        super(property, invocation);
        this.key = key;
        putValue(Action.NAME, Language.getText(key));
        // The accelerator is read from the theme only here and in updateShortcut. After the theme
        // changes, updateShortcut must be called again.
        updateShortcut();
    }

    public String getKey() {
        return key;
    }

    /**
     * Takes the accelerator from the shortcut theme again.
     */
    public void updateShortcut() {
        // A key with no shortcut gives null, which leaves the action without an accelerator.
        putValue(Action.ACCELERATOR_KEY, Shortcuts.getShortcut(key));
    }
}
