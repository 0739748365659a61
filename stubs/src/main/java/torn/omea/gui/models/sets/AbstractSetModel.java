package torn.omea.gui.models.sets;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Stand-in for the torn library, which cannot be had: the listeners of a set model; listeners are told in the order they were added.
 */
public abstract class AbstractSetModel<T> implements ObjectSetModel<T> {
    private final List<ChangeListener> listeners = new ArrayList<ChangeListener>();
    /** Passes a change of a watched set on to this set's listeners. */
    protected final ChangeListener forward = new ChangeListener() {
        public void stateChanged(ChangeEvent e) {
            fireChanged();
        }
    };

    public boolean contains(Object object) {
        return getObjects().contains(object);
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChangeListener(ChangeListener listener) {
        listeners.remove(listener);
    }

    protected void fireChanged() {
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener listener : new ArrayList<ChangeListener>(listeners)) {
            listener.stateChanged(event);
        }
    }
}
