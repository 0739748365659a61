/*
 * Edits one keyboard shortcut, which is stored as a named child element of a theme configuration
 * element. The constructor binds a ShortcutTextField to that child through an XML control, adds a
 * clear button and a red, read-only, wrapping status area, and records the field's text.
 * setDuplicateError fills or empties the status area and refits the dialog's height. onOK asks for
 * confirmation while that area holds text, and windowDisposed puts the recorded text back.
 */
package solvitix.prefs.shortcut;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Color;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import solvitix.gui.OkCancelFormsPane;
import solvitix.util.Language;

import org.dom4j.Element;

import palio.application.config.Configuration;
import palio.application.config.gui.XMLControl;
import palio.application.config.gui.XMLControls;
import palio.application.gui.Controls;
import palio.application.util.Messages;

import torn.util.FormatHandlers;
import torn.util.ResourceManager;

class ChangeShortcutPane extends OkCancelFormsPane {

    private final ShortcutTextField shortcutField;
    private final XMLControl shortcutControl;
    private final JButton clearButton;
    private final JTextArea status;
    private final JScrollPane statusScrollPane;
    private final String initialValueOfShortcut;

    ChangeShortcutPane(String title, Configuration.Element theme, String name) {
        super(title);
        shortcutField = new ShortcutTextField(this, 20, theme, name);
        status = new JTextArea();
        status.setFont(UIManager.getFont("TextField.font"));
        status.setForeground(Color.red);
        status.setBorder(null);
        status.setEditable(false);
        status.setLineWrap(true);
        status.setBackground(UIManager.getColor("Panel.background"));
        status.setWrapStyleWord(true);
        statusScrollPane = createShrinkingScrollPane(status, Integer.MAX_VALUE, 80);
        // The field is wrapped as a string-valued XML control with an empty default. It is then
        // bound to the child named name, which getChild creates under theme when it is missing.
        shortcutControl = XMLControls.asXML(Controls.asControl(shortcutField), FormatHandlers.stringFormatHandler(), "");
        shortcutControl.setElement(getChild(theme, name));
        clearButton = getClearButton(shortcutField);
        // This is read after the binding, so it holds what the field shows on opening;
        // windowDisposed writes it back.
        initialValueOfShortcut = shortcutField.getText();
    }

    /**
     * A null key empties the message and any other key fills it. Both branches revalidate and then
     * set the dialog's height to its preferred height while keeping its width, so the window grows
     * or shrinks with the message. The dialog is taken to be three parents up from this pane.
     */
    public void setDuplicateError(String notUniqueKey) {
        Container parentDialog = getParent().getParent().getParent();
        if(notUniqueKey == null) {
            status.setText("");
            revalidate();
            parentDialog.setSize(parentDialog.getSize().width, parentDialog.getPreferredSize().height);
        } else {
            status.setText(Language.getText("shortcuts.shortcut-already-used", notUniqueKey));
            revalidate();
            parentDialog.setSize(parentDialog.getSize().width, parentDialog.getPreferredSize().height);
        }
    }

    /**
     * After the field is emptied, checkShortcut is called so the field's own check also runs on
     * the empty value.
     */
    private JButton getClearButton(final ShortcutTextField textField) {
        JButton button = new JButton(ResourceManager.getIcon("small/delete_small.png"));
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                textField.setText("");
                textField.checkShortcut();
            }
        });
        button.setToolTipText(Language.getText("shortcuts.set-parent-shortcut"));
        return button;
    }

    protected DefaultFormBuilder defineLayout() {
        // There are three component columns separated by 10px gaps: the label, the shortcut
        // control and the clear button share the first row, and the status pane spans all five
        // columns on the next row.
        DefaultFormBuilder form = new DefaultFormBuilder(new FormLayout("left:p:grow, 10px, left:p:grow, 10px, l:p", ""));
        form.append(new JLabel(Language.getText("shortcuts.shortcut")));
        form.append(shortcutControl.getPane());
        form.append(clearButton);
        form.nextLine();
        form.append(statusScrollPane, 5);
        return form;
    }

    /**
     * Returns the existing child, adds one when it is absent, and returns null when element is
     * null. The casts rely on the document building Configuration.Element nodes.
     */
    private Configuration.Element getChild(Element element, String name) {
        if(element != null) {
            Configuration.Element child = (Configuration.Element) element.element(name);
            return child != null ? child : (Configuration.Element)element.addElement(name);
        }
        return null;
    }

    protected void onOK() {
        // An empty status means no duplicate was reported, so OK proceeds directly; otherwise the
        // user must confirm, and only an answer other than No continues.
        if(status.getText().length() <= 0 ||
           Messages.showOptionDialog(this, Language.getText("shortcuts.duplicated-shortcut-do-you-want-to-continue"), JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE) != JOptionPane.NO_OPTION) {
            super.onOK();
        }
    }

    protected void windowDisposed() {
        shortcutField.setText(initialValueOfShortcut);
    }
}
