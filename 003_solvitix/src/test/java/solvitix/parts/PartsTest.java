/*
 * Tests the object manager's insertion buttons. Each test shows object 7, runs one button, answers
 * the selection window it opens, and checks the editor's text. The chosen item's reference is
 * inserted at the start of the text. After a second insert, the first insertion is no longer in
 * the editor, because insert shows object 7 again first. Inserting while no item is shown should
 * raise an Error and leave the editor empty.
 */
package solvitix.parts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static solvitix.TestSupport.click;
import static solvitix.TestSupport.find;
import static solvitix.TestSupport.flush;
import static solvitix.TestSupport.typeAndEnter;
import static solvitix.TestSupport.window;

import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import solvitix.TestSupport;
import solvitix.gui.DesignerPane;
import solvitix.main.ModuleManager;
import solvitix.main.Navigation;
import solvitix.project.Session;

import palio.services.designer.PalioMetaData;

public class PartsTest {
    private Session session;
    private DesignerPane module;
    private JTextArea editor;

    @Before
    public void setUp() throws Exception {
        session = TestSupport.session();
        module = (DesignerPane) ModuleManager.openModule(session, "OBJECT_MANAGER");
        editor = find(module, JTextArea.class, null);
    }

    @After
    public void tearDown() {
        TestSupport.closeWindows();
    }

    /** Shows the object in the module, then runs the module's n-th insertion action at the caret's start. */
    private void insert(int action) throws Exception {
        Navigation.showItem(session, PalioMetaData.objects().getObjectId(7));
        flush();
        // Takes the n-th sibling of the first button whose text contains "Insert", so an action
        // index counts along that button's container.
        final JButton button = (JButton) find(module, JButton.class, "Insert").getParent().getComponent(action);
        // invokeLater keeps the test thread free while the selection window the click opens is
        // showing.
        SwingUtilities.invokeLater(button::doClick);
    }

    @Test
    public void objectPartsInsertTheChosenObjectsCode() throws Exception {
        insert(0);
        Window frame = window("Select an object");
        final JTree tree = find(frame, JTree.class, null);
        // In the sample tree, row 9 is shop.cart.addItem.
        SwingUtilities.invokeAndWait(() -> tree.setSelectionRow(9));
        click(frame, "OK");
        assertEquals("$*shop.cart.addItem$*shop.cart.addItem", editor.getText());
        // OK must close the selection window.
        assertFalse(frame.isShowing());

        insert(1);
        typeAndEnter(window("Select an object"), "common.menu");
        // Shows only one earlier reference: the editor was reset to object 7's text before this
        // insertion.
        assertEquals("$*common.menu$*shop.cart.addItem", editor.getText());
    }

    @Test
    public void pagePartsInsertTheChosenPagesUrl() throws Exception {
        insert(2);
        typeAndEnter(window("Select a page"), "home");
        // A page is inserted as a page.url call on its code, not as a "$*" object reference.
        assertEquals("$page.url(\"home\")$*shop.cart.addItem", editor.getText());
    }

    @Test
    public void anEditorWithNothingShownTakesNoText() throws Exception {
        final JButton button = find(module, JButton.class, "Insert page");
        SwingUtilities.invokeLater(button::doClick);
        typeAndEnter(window("Select a page"), "home");
        click(window("Error"), "OK");
        // Without a shown item, the Error dialog appears and nothing is inserted.
        assertEquals("", editor.getText());
    }
}
