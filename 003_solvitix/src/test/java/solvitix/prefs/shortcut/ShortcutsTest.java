/*
 * Tests the shortcut dialogs on the main window's second menu. Each dialog edits the accelerator
 * of the Jump To item at the same index. Pressing ctrl with a key in the dialog's field records
 * the stroke. OK applies it to the menu item, to newly built Jump To menus and to the
 * configuration file. Cancel, or closing the dialog, keeps the old stroke. A stroke another action
 * already holds is named in a warning. The dialog's first button clears it, and pressing OK then
 * asks a question whose Yes assigns the stroke anyway.
 */
package solvitix.prefs.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static solvitix.TestSupport.click;
import static solvitix.TestSupport.find;
import static solvitix.TestSupport.flush;
import static solvitix.TestSupport.window;

import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import solvitix.TestSupport;
import solvitix.main.MainFrame;
import solvitix.main.Navigation;

public class ShortcutsTest {
    private JMenu jumpTo;
    private JMenu shortcuts;

    @After
    public void tearDown() {
        TestSupport.closeWindows();
    }

    /** Opens the shortcut dialog of the n-th Jump To action from the main window. */
    private Window open(int item) throws Exception {
        MainFrame frame = MainFrame.getFrame(TestSupport.session());
        jumpTo = frame.getJMenuBar().getMenu(0);
        shortcuts = frame.getJMenuBar().getMenu(1);
        SwingUtilities.invokeLater(shortcuts.getItem(item)::doClick);
        // The dialog title repeats the Jump To item's text, so the index picks matching items in
        // both menus.
        return window("Shortcut of " + jumpTo.getItem(item).getText());
    }

    private static void press(Window dialog, final int key) throws Exception {
        final JTextField field = find(dialog, JTextField.class, null);
        // The event carries only a key code with ctrl held and no typed character. The field shows
        // the result as text such as "ctrl pressed K".
        SwingUtilities.invokeAndWait(() -> field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0,
                InputEvent.CTRL_DOWN_MASK, key, KeyEvent.CHAR_UNDEFINED)));
    }

    private static String warning(Window dialog) {
        return find(dialog, JTextArea.class, null).getText();
    }

    @Test
    public void okKeepsTheShortcutAndCancelLeavesIt() throws Exception {
        Window dialog = open(0);
        press(dialog, KeyEvent.VK_K);
        // An empty warning area means no other action holds the stroke.
        assertEquals("", warning(dialog));
        click(dialog, "OK");
        KeyStroke ctrlK = KeyStroke.getKeyStroke("ctrl pressed K");
        assertEquals(ctrlK, jumpTo.getItem(0).getAccelerator());
        // A menu built afterwards from a new session also gets ctrl K, so the stroke is stored and
        // not only set on the existing item.
        assertEquals(ctrlK, Navigation.createJumpToMenu(TestSupport.session()).getItem(0).getAccelerator());
        // OK must also write the stroke to the configuration file that TestSupport set up.
        assertTrue(new String(Files.readAllBytes(Paths.get("target/test-configuration.xml"))).contains("ctrl pressed K"));

        dialog = open(0);
        press(dialog, KeyEvent.VK_L);
        click(dialog, "Cancel");
        // Cancel must leave ctrl K stored. Reopening then shows it in the field, and closing
        // without a button changes nothing.
        assertEquals(ctrlK, Shortcuts.getShortcut("navigation.jumpToObject"));
        dialog = open(0);
        assertEquals("ctrl pressed K", find(dialog, JTextField.class, null).getText());
        SwingUtilities.invokeAndWait(dialog::dispose);
        assertEquals(ctrlK, Shortcuts.getShortcut("navigation.jumpToObject"));
    }

    @Test
    public void aDuplicateIsNamedClearedAndAskedFor() throws Exception {
        // Index 3 is the task jump, as the warning text below names navigation.jumpToTask.
        Window dialog = open(3);
        press(dialog, KeyEvent.VK_T);
        click(dialog, "OK");
        dialog = open(0);
        press(dialog, KeyEvent.VK_T);
        assertEquals("This shortcut is already used by navigation.jumpToTask.", warning(dialog));
        // The first button in the dialog's component order is expected to clear both the warning
        // and the field.
        SwingUtilities.invokeAndWait(find(dialog, JButton.class, null)::doClick);
        assertEquals("", warning(dialog));
        assertEquals("", find(dialog, JTextField.class, null).getText());

        press(dialog, KeyEvent.VK_T);
        // invokeLater, because OK opens a Question dialog that the test must then answer.
        SwingUtilities.invokeLater(find(dialog, JButton.class, "OK")::doClick);
        click(window("Question"), "No");
        // No leaves the dialog open and nothing assigned.
        assertTrue(dialog.isShowing());
        SwingUtilities.invokeLater(find(dialog, JButton.class, "OK")::doClick);
        click(window("Question"), "Yes");
        flush();
        // After Yes, the object jump holds ctrl T even though the task jump had it.
        assertEquals(KeyStroke.getKeyStroke("ctrl pressed T"), Shortcuts.getShortcut("navigation.jumpToObject"));
    }
}
