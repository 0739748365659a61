/*
 * Checks that a dialog made hidden by showAsDialog is reused for the same parent, whether the
 * frame or one of its components is passed, and that disposing it does not call windowDisposed.
 * Disposing a frame made by showAsFrame does call it.
 */
package solvitix.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.awt.Dialog;

import javax.swing.JDialog;
import javax.swing.JFrame;

import org.junit.Test;

import solvitix.TestSupport;

/** Where this part's DesignerPane differs from the base's. */
public class DialogWindowTest {
    static {
        new TestSupport();
    }

    /**
     * Counts calls to the overridden windowDisposed hook.
     */
    private int disposed;

    @Test
    public void aDialogCanBeMadeHiddenAndTellsNoDisposal() throws Exception {
        DesignerPane pane = new DesignerPane("Pane") {
            protected void windowDisposed() {
                disposed++;
            }
        };
        JFrame parent = new JFrame();
        JDialog dialog = pane.showAsDialog(parent, Dialog.ModalityType.MODELESS, false);
        assertFalse(dialog.isVisible());
        // With the same parent, the call returns the dialog already made and does not build a new
        // one.
        assertSame(dialog, pane.showAsDialog(parent, Dialog.ModalityType.MODELESS));
        assertSame(dialog, pane.showAsDialog(parent.getContentPane(), Dialog.ModalityType.MODELESS));
        pane.disposeWindow();
        assertFalse(dialog.isDisplayable());
        assertEquals(0, disposed);

        pane.showAsFrame();
        pane.disposeWindow();
        assertEquals(1, disposed);
    }
}
