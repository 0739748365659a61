/*
 * Tests the session's shared object selection pane on the sample objects. The search field should
 * match by id, by exact code, by patterns over dotted parts with ? and *, and by camel-case
 * initials. A toggle adds the type folders above the matches. Enter and double-click pass the item
 * to the callback and close the dialog. Every opening passes chosen::add as the callback, so
 * chosen collects the handed-on items in order across openings.
 */
package solvitix.select;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static solvitix.TestSupport.window;
import static solvitix.TestSupport.find;
import static solvitix.TestSupport.flush;
import static solvitix.TestSupport.rows;

import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import solvitix.TestSupport;
import solvitix.project.Session;

public class ObjectSelectionPaneTest {
    private final List<Object> chosen = new ArrayList<Object>();
    private Session session;
    private Window dialog;
    private JTextField field;
    private JTree tree;

    @Before
    public void setUp() throws Exception {
        session = TestSupport.session();
        open("");
    }

    @After
    public void tearDown() {
        TestSupport.closeWindows();
    }

    private void open(final String filter) throws Exception {
        // The arguments are no owner, the title that window() waits for, the callback and the
        // initial filter text.
        SwingUtilities.invokeLater(() -> session.palio().objectSelectionPane().configureAndShow(null, "Find", chosen::add, filter));
        dialog = window("Find");
        field = find(dialog, JTextField.class, null);
        tree = find(dialog, JTree.class, null);
    }

    /** The rows that the search shows. */
    private List<String> search(final String text) throws Exception {
        // Setting the text and calling search() in one event-thread task means the rows read next
        // belong to this text.
        SwingUtilities.invokeAndWait(() -> {
            field.setText(text);
            session.palio().objectSelectionPane().search();
        });
        return rows(session, tree);
    }

    @Test
    public void searchFindsByIdCodePatternAndCamelCase() throws Exception {
        // "5" finds the object with id 5, and 99 is no id in the sample.
        assertEquals(asList("shop.cart.addItem"), search("5"));
        assertEquals(asList(), search("99"));
        assertEquals(asList("common.menu"), search("common.menu"));
        // The expected rows fit each dotted part of the pattern being matched against the code's
        // part, with * for any run and ? for one character.
        assertEquals(asList("common.util.formatDate", "common.util.formatPrice"), search("c.u.f*"));
        assertEquals(asList("shop.cart.addItem"), search("s.c.?dd"));
        assertEquals(asList("shop.cart.addItem"), search("s?op.c*.a"));
        // "rI" matches the initials of removeItem but not those of addItem.
        assertEquals(asList("shop.cart.removeItem"), search("rI"));
        // Empty text lists all 7 sample objects.
        assertEquals(7, search("").size());
    }

    @Test
    public void treeViewShowsTheTypeFolders() throws Exception {
        search("aI");
        // The first toggle button switches to the tree view, where the match appears under its
        // Shop and Cart folders.
        SwingUtilities.invokeAndWait(find(dialog, JToggleButton.class, null)::doClick);
        assertEquals(asList("Shop", "Cart", "shop.cart.addItem"), search("aI"));
    }

    @Test
    public void enterAndDoubleClickHandTheItemOn() throws Exception {
        search("rI");
        // Enter hands on the single match, removeItem, and closes the dialog.
        SwingUtilities.invokeAndWait(() -> field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n')));
        assertFalse(dialog.isShowing());
        // Reopening with the filter "aI" puts addItem in row 0, and a double-click there hands it
        // on.
        open("aI");
        flush();
        final Rectangle row = tree.getRowBounds(0);
        SwingUtilities.invokeAndWait(() -> tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0,
                row.x + 5, row.y + 5, 2, false)));
        // chosen is expected to hold object 6 from Enter, then object 5 from the double-click.
        assertEquals(asList("objects:6", "objects:5"), asList(chosen.get(0).toString(), chosen.get(1).toString()));
        assertFalse(dialog.isShowing());
    }
}
