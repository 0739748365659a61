package torn.util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import torn.dynamic.MethodInvocation;

/**
 * Stand-in for the torn library, which cannot be had: an ActionListener that calls a public no-argument method of its target.
 */
public class GenericActionListener implements ActionListener {
    private final MethodInvocation invocation;

    public GenericActionListener(Object target, String methodName) {
        invocation = new MethodInvocation(target, methodName);
    }

    public void actionPerformed(ActionEvent e) {
        invocation.invoke();
    }
}
