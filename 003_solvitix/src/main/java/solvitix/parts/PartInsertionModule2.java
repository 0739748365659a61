package solvitix.parts;

import javax.swing.AbstractAction;

import solvitix.project.Session;
import solvitix.util.Language;

import palio.application.util.Messages;

import torn.delegate.SelectionDelegate;

/**
 * Action that when invoked displays object browser and replaces resulting object identifier
 * with an appropriate part identifier.
 *
 */

public abstract class PartInsertionModule2 extends AbstractAction implements SelectionDelegate {
    /** Target editor for all insertions. */
    protected final TextInsertable targetEditor;
    /** Session context of this module. */
    protected final Session session;
    /** Indicates if <code>true</code> that newly created window should be opened in <em>read-only</em> mode. */
    protected boolean readOnly;

    /**
     * Creates a module.
     *
     * @param readOnly     - indicates that this module works in a <em>read-only</em> mode.
     */
    public PartInsertionModule2(Session session, TextInsertable targetEditor, boolean readOnly) {
        this.readOnly = readOnly;
        this.session = session;
        this.targetEditor = targetEditor;
    }

    /**
     * Replaces selected object with an appropriate text description.
     */
    public void objectSelected(Object value) {
        // Checked before conversion, so no lookup happens when the editor rejects text.
        if (!targetEditor.canInsert()) {
            Messages.showErrorMessage(Language.getText("objects.insert-part.cannot-insert"));
            return;
        }
        String text = toString(value);
        // Subclasses return null on failure; such a selection is dropped without a message.
        if (text != null)
            targetEditor.insertText(text);
    }

    protected abstract String toString(Object value);
}
