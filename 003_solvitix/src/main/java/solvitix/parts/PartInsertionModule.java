package solvitix.parts;

import java.awt.Window;
import java.awt.event.ActionEvent;

import solvitix.project.Session;

/**
 * Insertion module that lets the user choose the object in a window of its own, which is made
 * anew each time the action runs.
 */
public abstract class PartInsertionModule extends PartInsertionModule2 {
    /** Session context of this module. */
    protected final Session context;

    public PartInsertionModule(Session context, TextInsertable targetEditor, boolean readOnly) {
        super(context, targetEditor, readOnly);
        // Kept here for subclasses; the superclass gets the same session.
        this.context = context;
    }

    /**
     * Creates the window that the object is chosen in.
     */
    protected abstract Window createWindow();

    /**
     * Prepares a newly created window before it is shown.
     */
    protected abstract void prepareWindow(Window window);

    public void actionPerformed(ActionEvent e) {
        // A new window every time, so nothing from an earlier choice carries over.
        Window window = createWindow();
        // If the window is modal, setVisible returns only after it closes, so it must be prepared
        // before this.
        prepareWindow(window);
        window.setVisible(true);
    }
}
