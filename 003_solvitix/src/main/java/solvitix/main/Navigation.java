/*
 * Routes navigation requests to SolviTix modules. The first showItem opens a module through
 * ModuleManager, rejects any module that is not Navigable, and queues the item display on the
 * Swing event thread. The OmeaObjectId overload picks the module from the id's pool name and
 * delegates to the first. The hyperlink helper and every jump-to menu action end in one of these
 * two methods, fed by a form field value, a selection-pane delegate or a number typed into an
 * InputDialog. The two InputElement factories wrap a text field or a Long numeric field for those
 * dialogs.
 */
package solvitix.main;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import solvitix.gui.actions.PreferencedGenericAction;
import solvitix.project.Session;
import solvitix.util.Language;

import palio.application.util.GUICreator;
import palio.application.util.Messages;
import palio.application.util.Navigable;
import palio.services.designer.PalioMetaData;

import torn.delegate.SelectionDelegate;
import torn.gui.NumericField;
import torn.gui.form.StandardForm;
import torn.gui.input.InputDialog;
import torn.gui.input.InputElement;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.errors.OmeaException;
import torn.util.Property;
import torn.util.ResourceManager;

/**
 * This class provides support for navigation between SolviTix modules.
 *
 */

public class Navigation {
    /**
     * Attempts to open module and jump to that module section from where one item can be
     * shown. Throws IllegalArgumentException when opened module is not <code>Navigable</code>
     *
     * @param session  - user session.
     * @param moduleId - module identifier, for example "PAGE_MANAGER"
     * @param item     - item that should be shown
     *
     * @throws IllegalArgumentException when opened module is not <code>Navigable</code>
     */
    public static void showItem(Session session, String moduleId, Object item) {
        // The module is opened before its type is checked, so opening happens even when the
        // IllegalArgumentException follows.
        final Object module = ModuleManager.openModule(session, moduleId);
        if (!(module instanceof Navigable))
            throw new IllegalArgumentException("Module not navigable : "
                    + moduleId);
        // showItem on the module runs later on the event dispatch thread. This method therefore
        // returns before the item is shown, and exceptions from that call do not reach this
        // caller.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                ((Navigable) module).showItem(item);
            }
        });
    }

    /**
     * JumpsTo some Omea object.
     */
    public static void showItem(Session session, OmeaObjectId id) {
        // Each pool matches at most one branch. For example, an id from pool "media" opens
        // OBJECT_MANAGER. A pool not listed here makes the call do nothing, without any error.
        String pool = id.getPool().getId();
        if ("pages".equals(pool))
            showItem(session, "PAGE_MANAGER", id);
        if ("tasks".equals(pool))
            showItem(session, "TASKS_MANAGER", id);
        if ("objects".equals(pool) || "media".equals(pool))
            showItem(session, "OBJECT_MANAGER", id);
        if ("roles".equals(pool))
            showItem(session, "ROLES_MANAGER", id);
        if ("privs".equals(pool))
            showItem(session, "PRIVILEDGES_MANAGER", id);
    }

    /**
     * Converts a standard form label to a hyperlink.
     */
    public static void hyperlink(final StandardForm form, final Session session, final String moduleId
            , final Object fieldId) {
        // The field value is read at click time, not when the hyperlink is made, so the link
        // follows whatever the field currently holds.
        form.createLabelAsHyperlink(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object argument = form.getField(fieldId);
                showItem(session, moduleId, argument);
            }
        });
    }

    /**
     * Returns a menu with jump-to commands.
     */
    public static JMenu createJumpToMenu(final Session session) {
        // Prepare delegate.
        final SelectionDelegate jumpToDelegate = new SelectionDelegate() {
            // One delegate serves both the object and the page selection panes. The selected value
            // is cast to OmeaObjectId, so any other type throws ClassCastException.
            public void objectSelected(Object object) {
                showItem(session, (OmeaObjectId) object);
            }
        };

        // Jump-To object.
        Action jumpToObject = new PreferencedGenericAction("navigation.jumpToObject"
                , new Property("MenuItemIcon", ResourceManager.getIcon("cool/objects.png")), null
        ) {
            // Opens the object selection pane over the session's main frame; the chosen object
            // comes back through jumpToDelegate.
            public void actionPerformed(ActionEvent e) {
                session.palio().objectSelectionPane()
                        .configureAndShow(MainFrame.getFrame(session)
                                , Language.getText("navigation.jumpToObject")
                                , jumpToDelegate, null);
            }
        };

        // Jump-To media.
        Action jumpToMedia = new PreferencedGenericAction("navigation.jumpToMedia"
                , new Property("MenuItemIcon", ResourceManager.getIcon("cool/picture.gif")), null
        ) {
            public void actionPerformed(ActionEvent e) {
                // The cast to Long relies on createLongInput building its NumericField for
                // Long.class.
                Long number = (Long) InputDialog.getUserInput(MainFrame.getFrame(session)
                        , Language.getText("navigation.jumpToMedia"), createLongInput());
                // A null result skips navigation; otherwise the number is turned into a media pool
                // id and routed to OBJECT_MANAGER.
                if (number != null)
                    showItem(session, PalioMetaData.media().getObjectId(number));
            }
        };

        // Jump-To page.
        Action jumpToPage = new PreferencedGenericAction("navigation.jumpToPage"
                , new Property("MenuItemIcon", ResourceManager.getIcon("cool/page.png")), null
        ) {
            // Works like the object action but uses the page selection pane, and shares the same
            // delegate.
            public void actionPerformed(ActionEvent e) {
                session.palio().pageSelectionPane()
                        .configureAndShow(MainFrame.getFrame(session)
                                , Language.getText("navigation.jumpToPage")
                                , jumpToDelegate, null);
            }
        };

        // Jump-To task.
        Action jumpToTask = new PreferencedGenericAction("navigation.jumpToTask"
                , new Property("MenuItemIcon", ResourceManager.getIcon("cool/tasks.png")), null
        ) {
            public void actionPerformed(ActionEvent e) {
                // Same flow as the media action, except the number becomes a tasks pool id routed
                // to TASKS_MANAGER.
                Long number = (Long) InputDialog.getUserInput(MainFrame.getFrame(session)
                        , Language.getText("navigation.jumpToTask"), createLongInput());
                if (number != null)
                    showItem(session, PalioMetaData.tasks().getObjectId(number));
            }
        };

        Action jumpToDefaultPage = new PreferencedGenericAction("navigation.jumpToDefaultPage"
                , new Property("MenuItemIcon", ResourceManager.getIcon("cool/pages.png")), null
        ) {
            public void actionPerformed(ActionEvent e) {
                // An OmeaException anywhere in this block is shown to the user as an error message
                // rather than propagated. A null default page id does nothing.
                try {
                    Long defaultPageId = session.getDefaultPageId();
                    if (defaultPageId != null)
                        showItem(session, PalioMetaData.pages().getObjectId(defaultPageId));
                } catch (OmeaException ex) {
                    Messages.showErrorMessage(ex);
                }
            }
        };

        // Create resulting menu.
        return GUICreator.createMenu(Language.getText("navigation.jumpTo")
                , new Object[]{
                jumpToObject, jumpToMedia, jumpToPage
                , jumpToTask, "-", jumpToDefaultPage
        });
    }

    /**
     * Creates string input for use with input dialog.
     */
    public static InputElement createStringInput() {
        // Text input for InputDialog: getValue returns the field's text, and setValue requires a
        // String or null, since any other type fails the cast.
        InputElement input = new InputElement() {
            final JTextField field = new JTextField();

            public Object getValue() {
                return field.getText();
            }

            public void setValue(Object value) {
                field.setText((String) value);
            }

            public Component getComponent() {
                return field;
            }

            public void focus() {
                field.requestFocus();
            }
        };
        // Starts empty, because JTextField.setText(null) clears the field.
        input.setValue(null);
        return input;
    }

    /**
     * Creates long number input for use with input dialog.
     */
    private static InputElement createLongInput() {
        InputElement numericInput = new InputElement() {
            // The NumericField is built for Long values, which the jump-to actions cast their
            // result to.
            final NumericField field = new NumericField(Long.class, 1);

            public Object getValue() {
                return field.getValue(false);
            }

            public void setValue(Object value) {
                // Accepts any Number or null; a non-Number value throws ClassCastException at this
                // cast.
                field.setValue(((Number) value));
            }

            public Component getComponent() {
                return field;
            }

            public void focus() {
                field.requestFocus();
            }
        };
        // Initialised with null so the dialog opens without a preset number.
        numericInput.setValue(null);
        return numericInput;
    }
}
