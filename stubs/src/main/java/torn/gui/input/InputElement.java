package torn.gui.input;

import java.awt.Component;

/**
 * Stand-in for the torn library, which cannot be had: an editor of one value shown by InputDialog.
 */
public interface InputElement {
    Object getValue();

    void setValue(Object value);

    Component getComponent();

    void focus();
}
