package torn.gui;

import javax.swing.AbstractAction;

import torn.util.Property;

/**
 * Stand-in for the torn library, which cannot be had: an action built from properties.
 */
public abstract class ExtendedAction extends AbstractAction {
    public ExtendedAction(Property... properties) {
        for (Property property : properties) {
            putValue(property.getKey(), property.getValue());
        }
    }
}
