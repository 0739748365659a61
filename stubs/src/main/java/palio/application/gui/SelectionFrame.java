package palio.application.gui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;

import torn.delegate.SelectionDelegate;

/**
 * Stand-in for the palio application framework, which cannot be had: a window to choose an object in; OK hands the chosen object to the delegate.
 */
public abstract class SelectionFrame extends JFrame {
    private SelectionDelegate selectionDelegate;
    private boolean closeOnOk;

    protected SelectionFrame(String title) {
        super(title);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JButton ok = new JButton("OK");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                onOk();
            }
        });
        JButton cancel = new JButton("Cancel");
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(ok);
    }

    /**
     * Puts the view on the window, above OK and Cancel.
     */
    protected void setView(JComponent view) {
        getContentPane().add(view);
        pack();
    }

    /**
     * The object chosen in the view, or null.
     */
    protected abstract Object getSelectedObject();

    /**
     * Hands the chosen object, if any, to the delegate, then closes when so set.
     */
    public void onOk() {
        Object object = getSelectedObject();
        if (object != null && selectionDelegate != null) {
            selectionDelegate.objectSelected(object);
        }
        if (closeOnOk) {
            dispose();
        }
    }

    public void setSelectionDelegate(SelectionDelegate selectionDelegate) {
        this.selectionDelegate = selectionDelegate;
    }

    public void setCloseOnOk(boolean closeOnOk) {
        this.closeOnOk = closeOnOk;
    }
}
