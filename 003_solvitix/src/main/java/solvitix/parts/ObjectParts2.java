package solvitix.parts;

import java.awt.event.ActionEvent;

import javax.swing.Action;

import solvitix.main.MainFrame;
import solvitix.project.Session;
import solvitix.util.Language;

import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.errors.OmeaException;
import torn.util.ResourceManager;

/**
 * Registers a module that replaces objects ID's with $* object references.
 *
 */

public class ObjectParts2 extends PartInsertionModule2 {
    /**
     * Creates an insert module.
     *
     * @param context      - SolviTix session context.
     * @param targetEditor - editor receiving the inserted text.
     * @param readOnly     - indicates that this module works in a <em>read-only</em> mode (no codes or new objects
     *                     can be created, changed or deleted).
     */
    public ObjectParts2(Session context, TextInsertable targetEditor, boolean readOnly) {
        super(context, targetEditor, readOnly);
        putValue(Action.NAME, Language.getText("objects.insert-part.object-title"));
        putValue(Action.SHORT_DESCRIPTION, Language.getText("objects.insert-part.object-description"));
        putValue(Action.SMALL_ICON, ResourceManager.getIcon("small/objects.png"));
        putValue("MenuItemIcon", ResourceManager.getIcon("small/objects.png"));
    }

    /**
     * Converts object identifier to the code.
     */
    protected String toString(Object value) {
        try {
            // Resolves the selected id through the session's object context.
            OmeaObject object = session.palio().context().get((OmeaObjectId) value);
            // For an object with code logo this inserts "$*logo".
            return "$*" + object.getAttribute("code");
        } catch (OmeaException e) {
            // A lookup failure yields null, and nothing is inserted.
            return null;
        }
    }

    /**
     * This action is also the selection delegate, so the chosen id comes back through
     * objectSelected.
     */
    public void actionPerformed(ActionEvent e) {
        session.palio().objectSelectionPane()
                .configureAndShow(MainFrame.getFrame(session)
                        , Language.getText("objects.select"), this, null);
    }
}
