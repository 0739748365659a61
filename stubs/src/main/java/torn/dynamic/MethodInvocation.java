package torn.dynamic;

import java.lang.reflect.InvocationTargetException;

/**
 * Stand-in for the torn library, which cannot be had: a call of a public no-argument method by name.
 */
public class MethodInvocation {
    private final Object target;
    private final String methodName;

    public MethodInvocation(Object target, String methodName) {
        this.target = target;
        this.methodName = methodName;
    }

    public Object invoke() {
        try {
            return target.getClass().getMethod(methodName).invoke(target);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
