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
 * Prints a page URL command using $page.url() method.
 *
 */

public class PageParts2 extends PartInsertionModule2 {
    /**
     * Creates an insert module.
     *
     * @param session      - SolviTix session context.
     * @param targetEditor - editor receiving the inserted text.
     * @param readOnly     - indicates that this module works in a <em>read-only</em> mode (no codes or new objects
     *                     can be created, changed or deleted).
     */
    public PageParts2(Session session, TextInsertable targetEditor, boolean readOnly) {
        super(session, targetEditor, readOnly);
        putValue(Action.NAME, Language.getText("objects.insert-part.page-title"));
        putValue(Action.SHORT_DESCRIPTION, Language.getText("objects.insert-part.page-description"));
        putValue(Action.SMALL_ICON, ResourceManager.getIcon("small/document.png"));
        putValue("MenuItemIcon", ResourceManager.getIcon("small/document.png"));
    }

    /**
     * Returns texts that should be inserted into text element.
     */
    protected String toString(Object value) {
        try {
            // Resolves the selected page id to read its code.
            OmeaObject page = session.palio().context().get((OmeaObjectId) value);
            // For a page with code home this inserts $page.url("home").
            return "$page.url(\"" + page.getAttribute("code") + "\")";
        } catch (OmeaException e) {
            // Returning null makes the selection insert nothing.
            return null;
        }
    }

    /**
     * The pane reports the chosen page back to this action as its delegate.
     */
    public void actionPerformed(ActionEvent e) {
        session.palio().pageSelectionPane()
                .configureAndShow(MainFrame.getFrame(session)
                        , Language.getText("pages.select"), this, null);
    }
}
