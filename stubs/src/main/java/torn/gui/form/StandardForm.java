package torn.gui.form;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Stand-in for the torn library, which cannot be had: a panel of labelled fields, each holding a value under its id.
 */
public class StandardForm extends JPanel {
    private final Map<Object, Object> values = new HashMap<Object, Object>();
    private JLabel lastLabel;

    public StandardForm() {
        super(new GridBagLayout());
    }

    /**
     * Adds a row: the label, then the text that shows the value.
     */
    public void addField(Object fieldId, String label, Object value, String text) {
        values.put(fieldId, value);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(2, 2, 2, 8);
        lastLabel = new JLabel(label);
        add(lastLabel, c);
        c.gridx = 1;
        c.weightx = 1;
        add(new JLabel(text), c);
    }

    public Object getField(Object fieldId) {
        return values.get(fieldId);
    }

    /**
     * Turns the last added label into a link that runs the listener when clicked.
     */
    public void createLabelAsHyperlink(final ActionListener listener) {
        final JLabel label = lastLabel;
        label.setText("<html><u>" + label.getText() + "</u></html>");
        label.setForeground(Color.blue);
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        label.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                listener.actionPerformed(new ActionEvent(label, ActionEvent.ACTION_PERFORMED, "hyperlink"));
            }
        });
    }
}
