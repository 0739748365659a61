package palio.application.gui;

import javax.swing.JComponent;
import javax.swing.event.ChangeListener;

/**
 * Stand-in for the palio application framework, which cannot be had: a component that edits one value.
 */
public interface Control {
    Object getValue();

    void setValue(Object value);

    JComponent getComponent();

    void addChangeListener(ChangeListener listener);
}
