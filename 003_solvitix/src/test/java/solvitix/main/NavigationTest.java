/*
 * Drives Navigation against the sample instance and reads the result from the title of the module
 * window that is shown. showItem is expected to send an id to the module of its pool. An id from
 * the types pool should open no window, and an unknown module id should throw
 * IllegalArgumentException. A missing object should raise an Error dialog and leave the previous
 * item shown. A reference label should act as a link to its module, and the Jump To menu's items
 * should reach objects, media, pages and tasks. tearDown disposes all windows so the next test
 * starts without them.
 */
package solvitix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static solvitix.TestSupport.click;
import static solvitix.TestSupport.window;
import static solvitix.TestSupport.find;
import static solvitix.TestSupport.flush;
import static solvitix.TestSupport.shown;
import static solvitix.TestSupport.typeAndEnter;

import java.awt.Window;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import solvitix.TestSupport;
import solvitix.project.Session;

import palio.services.designer.PalioMetaData;

import torn.omea.framework.core.OmeaPool;

public class NavigationTest {
    private Session session;

    @Before
    public void setUp() throws Exception {
        session = TestSupport.session();
    }

    @After
    public void tearDown() {
        TestSupport.closeWindows();
    }

    @Test
    public void itemsGoToTheModuleOfTheirPool() throws Exception {
        // shown flushes the event thread before reading the title, so anything that showItem
        // posted there has already run.
        Navigation.showItem(session, PalioMetaData.pages().getObjectId(1));
        assertEquals("Pages: home", shown(session, "PAGE_MANAGER"));
        Navigation.showItem(session, PalioMetaData.tasks().getObjectId(2));
        assertEquals("Tasks: sitemap", shown(session, "TASKS_MANAGER"));
        Navigation.showItem(session, PalioMetaData.media().getObjectId(1));
        assertEquals("Objects: logo", shown(session, "OBJECT_MANAGER"));
        Navigation.showItem(session, new OmeaPool("privs").getObjectId(1));
        assertEquals("Privileges: pages.edit", shown(session, "PRIVILEDGES_MANAGER"));

        // The types pool has no module, so the number of windows must stay the same.
        int windows = Window.getWindows().length;
        Navigation.showItem(session, PalioMetaData.types().getObjectId(1));
        flush();
        assertEquals(windows, Window.getWindows().length);
        try {
            // fail() is reached only if the unknown module id is accepted.
            Navigation.showItem(session, "NO_SUCH_MODULE", null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        // Object 99 is not in the sample, so the Error dialog is dismissed and the object manager
        // should still show logo.
        Navigation.showItem(session, PalioMetaData.objects().getObjectId(99));
        click(window("Error"), "OK");
        assertEquals("Objects: logo", shown(session, "OBJECT_MANAGER"));
    }

    @Test
    public void aReferenceIsAHyperlinkToItsModule() throws Exception {
        Navigation.showItem(session, PalioMetaData.tasks().getObjectId(1));
        flush();
        // The first label whose text contains "page" inside the tasks module is the reference
        // shown for task 1. A single click on it should open that page.
        final JLabel link = find((ModuleWindow) ModuleManager.openModule(session, "TASKS_MANAGER"), JLabel.class, "page");
        SwingUtilities.invokeAndWait(() -> link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
        assertEquals("Pages: shop", shown(session, "PAGE_MANAGER"));
    }

    @Test
    public void jumpToMenuReachesEveryKindOfItem() throws Exception {
        JMenu menu = Navigation.createJumpToMenu(session);
        // The arguments are the menu index, the search dialog's title and the text typed. Empty
        // text opens the module with no item, so its title has no suffix.
        assertEquals("Objects", answer(menu, 1, "Media", ""));
        assertEquals("Objects: banner", answer(menu, 1, "Media", "2"));
        assertEquals("Tasks: cleanCarts", answer(menu, 3, "Task", "1"));
        assertEquals("Objects: shop.cart.addItem", answer(menu, 0, "Object", "shop.cart.a"));
        assertEquals("Pages: home", answer(menu, 2, "Page", "home"));
        // The item at index 5 is run without a dialog and should lead straight to page shop.
        menu.getItem(5).doClick();
        assertEquals("Pages: shop", shown(session, "PAGE_MANAGER"));
    }

    /** Runs the menu's item, types the text into its dialog and presses Enter; returns what is shown. */
    private String answer(JMenu menu, int item, String title, String text) throws Exception {
        SwingUtilities.invokeLater(menu.getItem(item)::doClick);
        typeAndEnter(window(title), text);
        // The module is chosen from the menu index: 2 means pages, 3 means tasks and any other
        // index means objects. That covers only the indexes this test uses.
        return shown(session, item == 2 ? "PAGE_MANAGER" : item == 3 ? "TASKS_MANAGER" : "OBJECT_MANAGER");
    }
}
