package palio.application.gui;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Stand-in for the palio application framework, which cannot be had: controls over Swing components.
 */
public class Controls {
    /**
     * The field's text as the value; listeners hear of every change of the text.
     */
    public static Control asControl(final JTextField field) {
        return new Control() {
            public Object getValue() {
                return field.getText();
            }

            public void setValue(Object value) {
                field.setText((String) value);
            }

            public JComponent getComponent() {
                return field;
            }

            public void addChangeListener(final ChangeListener listener) {
                field.getDocument().addDocumentListener(new DocumentListener() {
                    public void insertUpdate(DocumentEvent e) {
                        listener.stateChanged(new ChangeEvent(field));
                    }

                    public void removeUpdate(DocumentEvent e) {
                        listener.stateChanged(new ChangeEvent(field));
                    }

                    public void changedUpdate(DocumentEvent e) {
                    }
                });
            }
        };
    }
}
