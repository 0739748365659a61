/*
 * Drives the jump-to menu of a test session. Each test opens an item's dialog, types into its text
 * field and reads the rows of its tree, then checks which object or page the session shows. Every
 * test closes all windows afterwards, so the next one starts with no stray dialogs.
 */
package solvitix.main;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static solvitix.TestSupport.click;
import static solvitix.TestSupport.find;
import static solvitix.TestSupport.rows;
import static solvitix.TestSupport.shown;
import static solvitix.TestSupport.window;

import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import solvitix.TestSupport;
import solvitix.project.Session;

public class JumpToObjectTest {
    private Session session;
    private JMenu menu;
    private JTextField field;

    @Before
    public void setUp() throws Exception {
        session = TestSupport.session();
        menu = Navigation.createJumpToMenu(session);
    }

    @After
    public void tearDown() {
        TestSupport.closeWindows();
    }

    private Window open(int item, String title) throws Exception {
        // invokeLater keeps the test thread from being held while the item's action runs on the
        // event thread. The dialog is then looked up by its title.
        SwingUtilities.invokeLater(menu.getItem(item)::doClick);
        Window dialog = window(title);
        field = find(dialog, JTextField.class, null);
        return dialog;
    }

    private List<String> search(Window dialog, final String text) throws Exception {
        // The text is set on the event thread, and the call waits for that before the tree's rows
        // are read.
        SwingUtilities.invokeAndWait(() -> field.setText(text));
        return rows(session, find(dialog, JTree.class, null));
    }

    @Test
    public void jumpToObjectFindsAndOpensTheObject() throws Exception {
        Window dialog = open(0, "Object");
        assertTrue(((JDialog) dialog).getContentPane() instanceof JumpToObjectFrame);
        // The dialog is expected to match an id (5), a full name, a wildcard pattern, and the
        // initials fD of formatDate.
        assertEquals(asList("shop.cart.addItem"), search(dialog, "5"));
        assertEquals(asList("common.menu"), search(dialog, "common.menu"));
        assertEquals(asList("shop.cart.addItem", "shop.cart.removeItem"), search(dialog, "shop.cart.*Item"));
        assertEquals(asList("common.util.formatDate"), search(dialog, "fD"));
        // The toggle button makes the results show their group rows, Components and Scripts, above
        // the match.
        SwingUtilities.invokeAndWait(find(dialog, JToggleButton.class, null)::doClick);
        assertEquals(asList("Components", "Scripts", "common.util.formatDate"), search(dialog, "fD"));

        // Enter in the field opens the chosen object in the object module and closes the dialog.
        SwingUtilities.invokeAndWait(() -> field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n')));
        assertEquals("Objects: common.util.formatDate", shown(session, "OBJECT_MANAGER"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void jumpToPageTakesAnIdOrACode() throws Exception {
        // Item 2 opens the page dialog, which accepts a page id such as 3 as well as a page code.
        Window dialog = open(2, "Page");
        SwingUtilities.invokeAndWait(() -> field.setText("3"));
        click(dialog, "OK");
        assertEquals("Pages: contact", shown(session, "PAGE_MANAGER"));
        dialog = open(2, "Page");
        SwingUtilities.invokeAndWait(() -> field.setText("home"));
        click(dialog, "OK");
        assertEquals("Pages: home", shown(session, "PAGE_MANAGER"));
    }
}
