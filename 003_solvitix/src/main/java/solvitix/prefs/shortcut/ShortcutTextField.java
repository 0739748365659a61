package solvitix.prefs.shortcut;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.dom4j.Element;

/**
 * Text field that takes the key combination pressed as its text, and tells its pane which other
 * key of the theme has the same shortcut. Escape, Enter and Tab alone are left to the dialog.
 */
class ShortcutTextField extends JTextField {
    private final ChangeShortcutPane pane;
    private final Element theme;
    private final String name;

    ShortcutTextField(ChangeShortcutPane pane, int columns, Element theme, String name) {
        super(columns);
        this.pane = pane;
        this.theme = theme;
        this.name = name;
        addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent e) {
                int code = e.getKeyCode();
                // A modifier alone is not a shortcut; the field waits for the key pressed with it.
                boolean modifier = code == KeyEvent.VK_SHIFT || code == KeyEvent.VK_CONTROL || code == KeyEvent.VK_ALT
                        || code == KeyEvent.VK_META || code == KeyEvent.VK_ALT_GRAPH;
                // With a modifier, Escape, Enter and Tab are taken as shortcuts, for example "ctrl
                // pressed ENTER".
                boolean dialogKey = e.getModifiersEx() == 0
                        && (code == KeyEvent.VK_ESCAPE || code == KeyEvent.VK_ENTER || code == KeyEvent.VK_TAB);
                if (!modifier && !dialogKey) {
                    // This is the text that Shortcuts reads back with
                    // KeyStroke.getKeyStroke(String).
                    setText(KeyStroke.getKeyStrokeForEvent(e).toString());
                    e.consume();
                    checkShortcut();
                }
            }

            public void keyTyped(KeyEvent e) {
                // Typed characters are dropped, so the field holds only the key stroke text.
                e.consume();
            }
        });
    }

    /**
     * Tells the pane the other key of the theme that has this shortcut, or null.
     */
    public void checkShortcut() {
        String duplicate = null;
        for (Element other : theme.elements()) {
            // An empty field matches nothing, and the key's own element is skipped. With several
            // matches, the last one is reported.
            if (getText().length() > 0 && !other.getName().equals(name) && getText().equals(other.getText())) {
                duplicate = other.getName();
            }
        }
        // null is passed when no other key has this shortcut.
        pane.setDuplicateError(duplicate);
    }
}
