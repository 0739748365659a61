/*
 * Tests DesignerPane's window handling with a pane whose windowDisposed hook counts calls and
 * whose only content is a label with a 300×200 minimum size. The dialog test checks several
 * things: a too-small size grows to the minimum, the same owner reuses the dialog, Escape closes
 * it, FULL_SCREEN fills the usable screen, and another owner replaces it. The frame test checks
 * that a frame with a configuration key is reused. It also checks that a second pane with that key
 * reopens it at the bounds kept by the first.
 */
package solvitix.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static solvitix.TestSupport.flush;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.Test;

import solvitix.TestSupport;

public class DesignerPaneTest {
    static {
        // Runs TestSupport's static setup, which deletes target/test-configuration.xml and points
        // designer.configuration at it. Any bounds stored under "test.frame" therefore come from
        // this run.
        new TestSupport();
    }

    /**
     * JUnit makes a new test instance for each test method, so the count starts at zero in every
     * test.
     */
    private int disposed;

    private DesignerPane pane() {
        DesignerPane pane = new DesignerPane("Pane") {
            protected void windowDisposed() {
                disposed++;
            }
        };
        JLabel content = new JLabel("content");
        content.setMinimumSize(new Dimension(300, 200));
        pane.add(content);
        return pane;
    }

    @Test
    public void dialogIsClampedReusedAndClosedByEscape() throws Exception {
        DesignerPane pane = pane();
        JFrame parent = new JFrame();
        JDialog dialog = pane.showAsDialog(parent, Dialog.ModalityType.MODELESS, new Dimension(10, 10));
        // The requested 10×10 is below the dialog's minimum size, so the expected size is that
        // minimum.
        assertEquals(dialog.getMinimumSize(), dialog.getSize());
        assertSame(dialog, pane.showAsDialog(parent, Dialog.ModalityType.MODELESS));
        // The test expects a component inside the parent to count as the same owner as the parent
        // frame.
        assertSame(dialog, pane.showAsDialog(parent.getContentPane(), Dialog.ModalityType.MODELESS));

        // Runs the action bound to Escape straight from the root pane's key map, with no real key
        // event.
        dialog.getRootPane().getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0))
                .actionPerformed(new ActionEvent(dialog, 0, null));
        assertFalse(dialog.isDisplayable());
        assertNull(pane.getCurrentWindow());
        // Closing by Escape should run the dispose hook exactly once.
        assertEquals(1, disposed);

        dialog = pane.showAsDialog(parent, Dialog.ModalityType.MODELESS, DesignerPane.FULL_SCREEN);
        // FULL_SCREEN is expected to match the maximum window bounds, which is the screen minus
        // areas such as taskbars.
        assertEquals(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds().getSize(), dialog.getSize());
        // Asking with a different owner should give a new dialog and dispose the old one.
        JDialog other = pane.showAsDialog(new JFrame(), Dialog.ModalityType.MODELESS);
        assertNotSame(dialog, other);
        assertFalse(dialog.isDisplayable());
        pane.disposeWindow();
    }

    /** Lets the X server's moves of a new window, without a window manager, reach it first. */
    private static void settle() throws Exception {
        Thread.sleep(500);
        flush();
    }

    @Test
    public void frameIsReusedAndKeepsItsBounds() throws Exception {
        DesignerPane pane = pane();
        pane.setConfiguration("test.frame");
        final JFrame frame = pane.showAsFrame();
        assertSame(frame, pane.showAsFrame());
        settle();
        SwingUtilities.invokeAndWait(() -> frame.setBounds(10, 20, 420, 330));
        settle();
        // Only the size is asserted, because the X server may place the frame away from 10,20. The
        // bounds that were actually kept are captured for the reopening check.
        Rectangle kept = frame.getBounds();
        assertEquals(new Dimension(420, 330), kept.getSize());
        pane.disposeWindow();
        assertEquals(1, disposed);

        // A fresh pane with the same key must come back at exactly the kept bounds, which it can
        // only get from the stored configuration.
        DesignerPane again = pane();
        again.setConfiguration("test.frame");
        JFrame reopened = again.showAsFrame();
        settle();
        assertEquals(kept, reopened.getBounds());
        again.disposeWindow();
    }
}
