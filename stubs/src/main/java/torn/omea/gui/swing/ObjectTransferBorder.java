package torn.omea.gui.swing;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import torn.omea.gui.models.ObjectTransferModel;

/**
 * Stand-in for the torn library, which cannot be had: a panel around a component that shows the state of a transfer; with local data there
 * is none, so only the border's room is kept.
 */
public class ObjectTransferBorder extends JPanel {
    public static final Border emptyBorder = BorderFactory.createEmptyBorder(2, 2, 2, 2);

    public ObjectTransferBorder(JComponent component, ObjectTransferModel transferModel) {
        super(new BorderLayout());
        setBorder(emptyBorder);
        add(component);
    }
}
