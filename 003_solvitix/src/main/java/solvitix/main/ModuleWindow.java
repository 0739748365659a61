/*
 * Shows one item of a module at a time. showItem looks the item up by id, lists its attributes in
 * a form, shows references by name, turns them into links when another module shows their pool,
 * and loads the content attribute into an editor. The tool bar's insertion parts write through
 * insertText, and canInsert allows this only after an item has been shown.
 */
package solvitix.main;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import solvitix.gui.FormsPane;
import solvitix.parts.ObjectParts;
import solvitix.parts.ObjectParts2;
import solvitix.parts.PageParts2;
import solvitix.parts.TextInsertable;
import solvitix.project.Session;
import solvitix.util.Language;

import palio.application.gui.Swing;
import palio.application.util.Messages;
import palio.application.util.Navigable;

import torn.gui.form.StandardForm;
import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.errors.OmeaException;

/**
 * Window of a module: shows one item at a time, its attributes and its content, which can be
 * edited and takes object references and page URLs from the tool bar. References to items of other
 * modules are links to them.
 */
public class ModuleWindow extends FormsPane implements Navigable, TextInsertable {
    private final Session session;
    private final String moduleId;
    private final JPanel attributes = new JPanel(new BorderLayout());
    private final JTextArea editor = new JTextArea();
    private final JButton[] insertions;
    /**
     * Stays null until showItem succeeds once; canInsert depends on it.
     */
    private OmeaObjectId item;

    public ModuleWindow(Session session, String moduleId) {
        super(Language.getText("module." + moduleId));
        this.session = session;
        this.moduleId = moduleId;
        setConfiguration(moduleId);
        // Each of the three parts gets this window as its TextInsertable target.
        insertions = new JButton[]{new JButton(new ObjectParts(session, this, false)),
            new JButton(new ObjectParts2(session, this, false)), new JButton(new PageParts2(session, this, false))};
    }

    protected DefaultFormBuilder defineLayout() {
        // A single column that grows to the window's width; each append adds its own row.
        DefaultFormBuilder form = new DefaultFormBuilder(new FormLayout("fill:p:grow", ""));
        form.append(Swing.toolBar(false, (Object[]) insertions));
        form.nextLine();
        form.append(attributes);
        form.nextLine();
        // Only the editor's row grows, so extra height goes to the content and not to the tool bar
        // or attributes.
        form.appendRow("fill:default:grow");
        form.append(createScrollPane(editor, 500, 300));
        return form;
    }

    /**
     * Shows the item with the given id; an id the instance lacks gives an error message.
     */
    public void showItem(Object item) {
        try {
            // The argument must be an OmeaObjectId; only OmeaException is handled below.
            OmeaObjectId id = (OmeaObjectId) item;
            OmeaObject object = session.palio().context().get(id);
            StandardForm form = new StandardForm();
            form.addField("id", Language.getText("module.id"), id, String.valueOf(id.getNumber()));
            for (Map.Entry<String, Object> attribute : object.getAttributes().entrySet()) {
                Object value = attribute.getValue();
                // A reference shows the referenced item's name. If its pool maps to a module, for
                // example pool pages to PAGE_MANAGER, the field also becomes a link to that
                // module.
                if (value instanceof OmeaObjectId) {
                    form.addField(attribute.getKey(), attribute.getKey(), value, session.palio().nameOf((OmeaObjectId) value));
                    String module = ModuleManager.moduleOf(((OmeaObjectId) value).getPool().getId());
                    if (module != null) {
                        Navigation.hyperlink(form, session, module, attribute.getKey());
                    }
                } else if (!"content".equals(attribute.getKey())) {
                    form.addField(attribute.getKey(), attribute.getKey(), value, String.valueOf(value));
                }
            }
            // The item, title and attributes change only after every lookup above has succeeded,
            // so an id that fails leaves the previous item shown.
            this.item = id;
            setTitle(Language.getText("module." + moduleId) + ": " + session.palio().nameOf(id));
            attributes.removeAll();
            attributes.add(form);
            // The attribute form is swapped while the window may be showing, so layout and
            // painting are requested again.
            attributes.revalidate();
            attributes.repaint();
            editor.setText((String) object.getAttribute("content"));
            // Moves the caret to the start so the content is shown from its top.
            editor.setCaretPosition(0);
        } catch (OmeaException e) {
            Messages.showErrorMessage(e);
        }
    }

    /**
     * Text can be inserted while an item is shown.
     */
    public boolean canInsert() {
        return item != null;
    }

    public void insertText(String text) {
        // Replaces the selection, or inserts at the caret when nothing is selected, and then takes
        // focus back from the tool bar button.
        editor.replaceSelection(text);
        editor.requestFocusInWindow();
    }
}
