/*
 * Drives the jump-to-object dialog from end to end. It opens the dialog from the jump-to menu,
 * types search patterns and compares the tree's rows with each one. It then double-clicks a result
 * and checks that the object manager shows it and that the dialog has closed.
 */
package solvitix.main;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static solvitix.TestSupport.find;
import static solvitix.TestSupport.rows;
import static solvitix.TestSupport.shown;
import static solvitix.TestSupport.window;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import solvitix.TestSupport;
import solvitix.project.Session;

public class JumpToObjectTest {
    private Session session;
    private JTextField field;
    private JTree tree;

    @After
    public void tearDown() {
        TestSupport.closeWindows();
    }

    private List<String> search(final String text) throws Exception {
        // invokeAndWait blocks until setText has run on the event thread, so rows is read only
        // after the new text is in the field.
        SwingUtilities.invokeAndWait(() -> field.setText(text));
        return rows(session, tree);
    }

    @Test
    public void jumpToObjectFindsAndOpensTheObject() throws Exception {
        session = TestSupport.session();
        // The click is queued on the event thread rather than made here, so this thread goes on to
        // look for the dialog even if the menu action does not return at once.
        SwingUtilities.invokeLater(Navigation.createJumpToMenu(session).getItem(0)::doClick);
        Window dialog = window("Object");
        assertTrue(((JDialog) dialog).getContentPane() instanceof JumpToObjectFrame);
        field = find(dialog, JTextField.class, null);
        tree = find(dialog, JTree.class, null);
        assertEquals(asList("shop.cart.addItem"), search("5"));
        assertEquals(asList(), search("99"));
        assertEquals(asList("shop.list"), search("shop.list"));
        assertEquals(asList("common.util.formatDate", "common.util.formatPrice"), search("common.*.f*"));
        assertEquals(asList("shop.cart.removeItem"), search("rI"));

        final Rectangle row = tree.getRowBounds(0);
        // A click count of 2 makes this a double click, 5 pixels inside row 0. After the last
        // search, row 0 holds shop.cart.removeItem.
        SwingUtilities.invokeAndWait(() -> tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0,
                row.x + 5, row.y + 5, 2, false)));
        assertEquals("Objects: shop.cart.removeItem", shown(session, "OBJECT_MANAGER"));
        assertFalse(dialog.isShowing());
    }
}
