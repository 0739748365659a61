package solvitix.gui;

import com.jgoodies.forms.factories.Borders;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Window;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import palio.application.Home;

import torn.util.Disposable;
import torn.util.Disposables;
import torn.util.GenericActionListener;

/**
 * <p/>
 * Panel that can be shown as a dialog or as a frame.
 * </p>
 *
 */

public class DesignerPane extends JPanel implements Disposable {
    /** Indicates that dialog should fill user's screen. */
    public static final Dimension FULL_SCREEN = new Dimension(0, 0);

    /** Disposables used by this dialog. */
    protected final Disposables disposables = new Disposables();
    /** Dialog window implementing this component. */
    private Window currentWindow;

    /**
     * Title applied to any window created later; setTitle also pushes it to the open window.
     */
    private String title;
    private String configuration;
    /**
     * Applied to every new window after geometry restore, so it overrides anything the restored
     * configuration might set.
     */
    private boolean resizable = true;


    public DesignerPane(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns existing window associated with this dialog.
     * @return existing window or <code>null</code> if there is no window.
     */
    public Window getCurrentWindow() {
        return currentWindow;
    }

    /**
     * Updates the flag for future windows and, if a window is open, that window too; Dialog and
     * Frame are checked separately because both declare setResizable.
     */
    public void setResizable(boolean resizable) {
        this.resizable = resizable;
        if (currentWindow instanceof Dialog) {
            ((Dialog) currentWindow).setResizable(resizable);
        }
        if (currentWindow instanceof Frame) {
            ((Frame) currentWindow).setResizable(resizable);
        }
    }

    /**
     * Sets dialog title.
     */
    public void setTitle(String title) {
        this.title = title;
        if (currentWindow instanceof Dialog) {
            ((Dialog) currentWindow).setTitle(title);
        }
        if (currentWindow instanceof Frame) {
            ((Frame) currentWindow).setTitle(title);
        }
    }

    /**
     * This method should be invoked before showing the window.
     * It causes window geometry to be restored.
     */
    public void setConfiguration(String configuration) {
        this.configuration = configuration;
    }

    public JDialog showAsDialog(Component parent, Dialog.ModalityType modality) {
        return getDialog(parent, modality, true, null);
    }

    public JDialog showAsDialog(Component parent, Dialog.ModalityType modality
            , Dimension size) {
        return getDialog(parent, modality, true, size);
    }

    public JDialog getDialog(Component parent, Dialog.ModalityType modality
            , boolean show) {
        return getDialog(parent, modality, show, null);
    }

    public JDialog getDialog(Component parent, Dialog.ModalityType modality
            , boolean show, Dimension size) throws HeadlessException {
        // Determine the parent window.
        Window parentWindow = parent instanceof Window ? (Window) parent : parent != null
                ? SwingUtilities.getWindowAncestor(parent) : null;

        // Check if dialog window is already open. If so, change dialog modality type and bring it to front.
        if (currentWindow instanceof JDialog && currentWindow.getParent() == parentWindow) {
            ((Dialog) currentWindow).setModalityType(modality);
            currentWindow.toFront();
            return (JDialog) currentWindow;
        }

        // Dispose last window and ensure that dispose() method has been called.
        if (currentWindow != null) {
            // The overridden dispose() clears currentWindow, so after this call the field must be
            // null; the assert below checks that.
            currentWindow.dispose();
        }
        assert currentWindow == null
                : "Last window is still shown or hasn't been disposed";

        // Create new dialog.
        JDialog dialog = new JDialog(parentWindow, title, modality) {
            // Clears the field before super.dispose() so a reentrant call sees no window, then
            // notifies subclasses once the window is gone.
            @Override
            public void dispose() {
                currentWindow = null;
                super.dispose();
                windowDisposed();
            }
        };
        dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // The pane itself becomes the content pane, so it can live in only one window at a time;
        // this is why any previous window is disposed first.
        dialog.setContentPane(this);
        currentWindow = dialog;
        // Subclass GUI is built after the window exists and before sizing, so pack() measures the
        // finished content.
        preparePane();
        setBorder(Borders.DIALOG_BORDER);
        // Identity comparison: only the FULL_SCREEN constant triggers this, not any other 0x0
        // Dimension.
        if (size == FULL_SCREEN) {
            // Uses the usable desktop area, e.g. a 1920x1080 screen with a 40 px taskbar gives
            // 1920x1040.
            size = GraphicsEnvironment.getLocalGraphicsEnvironment()
                    .getMaximumWindowBounds().getSize();
        }
        prepareWindow(dialog, size);
        // Centring happens before the saved configuration is connected, so restored geometry, if
        // any, wins.
        dialog.setLocationRelativeTo(parent);

        // Restore window configuration parameters.
        if (configuration != null) {
            Home.getGlobalConfiguration()
                    .connect(currentWindow, configuration);
        }

        // Set window resizable flag.
        dialog.setResizable(resizable);

        // Show or just get the dialog.
        dialog.setVisible(show);

        // The dialog is returned even when show is false, so callers can configure it before
        // making it visible.
        return dialog;
    }

    public JFrame showAsFrame() {
        return showAsFrame(null);
    }

    /**
     * Builds an instance of <code>JFrame</code> (or returns the existing frame) and shows it
     * with the specified size.
     *
     * @param size - fixed window size, or <code>null</code> to pack the window.
     * @return the frame showing this pane.
     */
    public JFrame showAsFrame(Dimension size) {
        // Check if frame window is already open. If so, bring it to the front.
        if (currentWindow instanceof JFrame) {
            // Any open frame is reused regardless of size; a requested size is ignored in that
            // case.
            currentWindow.toFront();
            return (JFrame) currentWindow;
        }

        // Dispose last window and ensure that dispose() method has been called.
        if (currentWindow != null) {
            currentWindow.dispose();
        }
        assert currentWindow == null
                : "Last window is still shown or hasn't been disposed";

        // Create new frame.
        JFrame frame = new JFrame(title) {
            @Override
            public void dispose() {
                currentWindow = null;
                super.dispose();
                windowDisposed();
            }
        };
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.setContentPane(this);
        currentWindow = frame;
        preparePane();
        setBorder(Borders.DIALOG_BORDER);
        if (size == FULL_SCREEN) {
            size = GraphicsEnvironment.getLocalGraphicsEnvironment()
                    .getMaximumWindowBounds().getSize();
        }
        prepareWindow(frame, size);
        // A null argument centres the frame on the screen.
        frame.setLocationRelativeTo(null);

        // Restore window configuration parameters.
        if (configuration != null) {
            Home.getGlobalConfiguration()
                    .connect(currentWindow, configuration);
        }

        // Set window resizable flag.
        frame.setResizable(resizable);

        // Show the frame.
        frame.setVisible(true);

        return frame;
    }

    /**
     * Invoked before packing the dialog. Use in subclasses to
     * initialize GUI of panel.
     */
    public void preparePane() {
    }

    /**
     * Prepares window before it is shown on the screen.
     *
     * @param window    - window before setting configuration, setting location etc.
     * @param fixedSize - fixed window size, or <code>null</code> to pack the window.
     */
    protected void prepareWindow(Window window, Dimension fixedSize) {
        if (fixedSize != null) {
            // Clamps the requested size up to the window's minimum, e.g. 200x50 with minimum
            // 300x100 becomes 300x100.
            Dimension minSize = window.getMinimumSize();
            // The caller's Dimension object is modified in place.
            fixedSize.width = Math.max(fixedSize.width, minSize.width);
            fixedSize.height = Math.max(fixedSize.height, minSize.height);
            window.setSize(fixedSize);
            // Lays out content for the fixed size, since pack() is not called on this path.
            window.validate();
        } else {
            // Without a fixed size the window takes the preferred size of its content.
            window.pack();
        }

        // Setup dialog closure by ESCAPE key.
        ((RootPaneContainer) window).getRootPane()
                .registerKeyboardAction(
                        new GenericActionListener(this, "disposeWindow")
                        , KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,
                                0),
                        JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT
                );
    }

    /**
     * Disposes current window. This method fires dispose() method in window
     * object.
     * @see #windowDisposed()
     */
    public final void disposeWindow() {
        // Safe to call repeatedly or with no window; Escape ends up here via the registered
        // reflective listener, which is why this method must stay public and keep its name.
        if (currentWindow != null) {
            currentWindow.dispose();
        }
    }

    /**
     * This method is called after the window has been disposed.
     * This method is the place to call <code>Disposable.dispose()</code>
     * methods on the objects controlled by this class.
     */
    protected void windowDisposed() {
    }

    /**
     * Called to free resources of object by disposing all registered disposables.
     */
    public void dispose() {
        // Releases registered disposables only; the window is closed separately through
        // disposeWindow().
        disposables.disposeAll();
    }

    /**
     * Subclasses may add their disposables to prevent leaks.
     */
    protected final void addDisposal(Disposable disposable) {
        disposables.add(disposable);
    }
}
