/*
 * Adds an OK and Cancel button bar below the FormsPane form each time the pane is prepared. Cancel
 * only closes the window. OK runs onOK, which subclasses override to act before or instead of
 * closing.
 */
package solvitix.gui;

import com.jgoodies.forms.factories.ButtonBarFactory;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import solvitix.util.Language;

/**
 * Form pane with OK and Cancel buttons under the form; OK is the default button.
 */
public abstract class OkCancelFormsPane extends FormsPane {

    public OkCancelFormsPane(String title) {
        super(title);
    }

    public void preparePane() {
        super.preparePane();
        JButton ok = new JButton(Language.getText("buttons.ok"));
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onOK();
            }
        });
        JButton cancel = new JButton(Language.getText("buttons.cancel"));
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                disposeWindow();
            }
        });
        add(ButtonBarFactory.buildOKCancelBar(ok, cancel), BorderLayout.SOUTH);
        // The pane must already sit inside a root pane here, or getRootPane() returns null.
        getRootPane().setDefaultButton(ok);
    }

    /**
     * Accepts the form: closes the window.
     */
    protected void onOK() {
        disposeWindow();
    }
}
