package torn.omea.gui.models.sets;

import java.util.Collection;

import javax.swing.event.ChangeListener;

/**
 * Stand-in for the torn library, which cannot be had: a set of objects that tells its listeners when it changes.
 */
public interface ObjectSetModel<T> {
    Collection<T> getObjects();

    boolean contains(Object object);

    void addChangeListener(ChangeListener listener);

    void removeChangeListener(ChangeListener listener);
}
