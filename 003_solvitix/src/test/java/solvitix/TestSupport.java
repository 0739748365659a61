package solvitix;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import solvitix.gui.DesignerPane;
import solvitix.main.ModuleManager;
import solvitix.project.Session;

import palio.services.designer.PalioServer;

import torn.omea.framework.core.OmeaObjectId;

/**
 * Helpers of the Swing tests: the sample instance, a configuration of the test's own, and ways to
 * wait for and find windows and components.
 */
public class TestSupport {
    static {
        // This runs once per JVM, before any test opens a window. The old file is deleted so every
        // run starts from default settings, and the property points the designer at this file.
        File configuration = new File("target/test-configuration.xml");
        configuration.delete();
        System.setProperty("designer.configuration", configuration.getAbsolutePath());
    }

    public static Session session() throws Exception {
        // The path is relative to the working directory, so the tests must run from the module's
        // directory.
        return new Session(new PalioServer(new File("../stubs/sample-instance.xml")));
    }

    /** Closes every window a test left open. */
    public static void closeWindows() {
        for (Window window : Window.getWindows()) {
            window.dispose();
        }
    }

    /** Lets the event thread run what has been posted to it. */
    public static void flush() throws Exception {
        // One round runs only what was posted before it. Events that handlers post themselves run
        // in later rounds.
        for (int i = 0; i < 3; i++) {
            SwingUtilities.invokeAndWait(() -> { });
        }
    }

    /** The title of the module's window, which tells the item it shows. */
    public static String shown(Session session, String moduleId) throws Exception {
        // The flush lets work posted by showItem reach the module before the title is read.
        flush();
        return ((DesignerPane) ModuleManager.openModule(session, moduleId)).getTitle();
    }

    /** Waits for a showing dialog or frame with that title. */
    public static Window window(String title) throws Exception {
        // This waits at most 100 × 50 ms, about 5 seconds.
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                String own = window instanceof Dialog ? ((Dialog) window).getTitle()
                        : window instanceof Frame ? ((Frame) window).getTitle() : null;
                // Disposed or hidden windows stay in getWindows, so a window with the same title
                // left from earlier is skipped.
                if (window.isShowing() && title.equals(own)) {
                    return window;
                }
            }
            Thread.sleep(50);
        }
        fail("no window " + title);
        // fail throws, so this line only satisfies the return type.
        return null;
    }

    /** The first component of the type under the root whose text, if asked for, contains the text. */
    public static <T extends Component> T find(Container root, Class<T> type, String text) {
        for (Component child : root.getComponents()) {
            String own = child instanceof AbstractButton ? ((AbstractButton) child).getText()
                    : child instanceof JLabel ? ((JLabel) child).getText() : null;
            // The search is depth-first and takes the parent before its children. Only buttons and
            // labels have text here, so with a text given, other types never match.
            if (type.isInstance(child) && (text == null || own != null && own.contains(text))) {
                return type.cast(child);
            }
            T found = child instanceof Container ? find((Container) child, type, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types the text into the window's text field, waits for the search, and presses Enter. */
    public static void typeAndEnter(Window window, final String text) throws Exception {
        final JTextField field = find(window, JTextField.class, null);
        SwingUtilities.invokeAndWait(() -> field.setText(text));
        Thread.sleep(300);
        // Enter may open a modal dialog, and invokeAndWait would block until that dialog closed.
        SwingUtilities.invokeLater(() -> field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n')));
        flush();
    }

    /** The names of the tree's rows. */
    public static List<String> rows(Session session, JTree tree) throws Exception {
        flush();
        List<String> rows = new ArrayList<String>();
        for (int row = 0; row < tree.getRowCount(); row++) {
            // Every row must hold an OmeaObjectId.
            rows.add(session.palio().nameOf((OmeaObjectId) tree.getPathForRow(row).getLastPathComponent()));
        }
        return rows;
    }

    /** Clicks the button with that text in the window. */
    public static void click(Container window, String text) throws Exception {
        AbstractButton button = find(window, AbstractButton.class, text);
        // invokeAndWait blocks while a modal dialog is open, so use this only for buttons that
        // open none. Tests call doClick through invokeLater otherwise.
        SwingUtilities.invokeAndWait(button::doClick);
        flush();
    }
}
