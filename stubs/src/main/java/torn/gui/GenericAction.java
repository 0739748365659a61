package torn.gui;

import java.awt.event.ActionEvent;

import torn.dynamic.MethodInvocation;
import torn.util.Property;

/**
 * Stand-in for the torn library, which cannot be had: an action that invokes a method; without one, subclasses give actionPerformed.
 */
public class GenericAction extends ExtendedAction {
    private final MethodInvocation invocation;

    public GenericAction(Property property, MethodInvocation invocation) {
        super(property);
        this.invocation = invocation;
    }

    public void actionPerformed(ActionEvent e) {
        if (invocation != null) {
            invocation.invoke();
        }
    }
}
