package solvitix.parts;

import java.awt.Window;

import javax.swing.Action;

import solvitix.project.Session;
import solvitix.select.CategorizedSelectionFrame;
import solvitix.util.Language;

import palio.application.gui.SelectionFrame;

import torn.gui.GUIUtils;
import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.errors.OmeaException;
import torn.util.ResourceManager;

/**
 * Registers a module that replaces objects ID's with $* object references.
 *
 */

public class ObjectParts extends PartInsertionModule {
    /**
     * Creates an insert module.
     *
     * @param context      - SolviTix session context.
     * @param targetEditor - editor receiving the inserted text.
     * @param readOnly     - indicates that this module works in a <em>read-only</em> mode (no codes or new objects
     *                     can be created, changed or deleted).
     */
    public ObjectParts(Session context, TextInsertable targetEditor, boolean readOnly) {
        // The superclass stores the session under the name used below as context.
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
            // Resolves the selected id to its object to read the code attribute.
            OmeaObject object = context.palio().context().get((OmeaObjectId) value);
            // Produces a reference such as "$*logo" for an object whose code is logo.
            return "$*" + object.getAttribute("code");
        } catch (OmeaException e) {
            // Returning null makes the selection insert nothing.
            return null;
        }
    }

    /**
     * Registers this module as the selection delegate of a newly created window.
     */
    protected void prepareWindow(Window window) {
        ((SelectionFrame) window).setSelectionDelegate(this);
    }

    /**
     * Each window shows the "objects" pool, closes after OK and is placed at a screen corner.
     */
    protected Window createWindow() {
        CategorizedSelectionFrame frame = new CategorizedSelectionFrame(context.palio(), "objects"
                , readOnly);
        frame.setCloseOnOk(true);
        GUIUtils.toScreenCorner(frame, 2);
        return frame;
    }
}
