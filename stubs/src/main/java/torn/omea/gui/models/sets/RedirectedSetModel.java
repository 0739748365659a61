package torn.omea.gui.models.sets;

import java.util.Collection;
import java.util.LinkedHashSet;

import torn.omea.gui.ObjectSpace;

/**
 * Stand-in for the torn library, which cannot be had: shows the objects of another set that lie in its space; the other set can be swapped.
 */
public class RedirectedSetModel<T> extends AbstractSetModel<T> {
    private final ObjectSpace space;
    private ObjectSetModel<T> model;

    public RedirectedSetModel(ObjectSpace space) {
        this.space = space;
    }

    public void setModel(ObjectSetModel<T> model) {
        if (this.model != null) {
            this.model.removeChangeListener(forward);
        }
        this.model = model;
        model.addChangeListener(forward);
        fireChanged();
    }

    public Collection<T> getObjects() {
        Collection<T> objects = new LinkedHashSet<T>();
        if (model != null) {
            for (T object : model.getObjects()) {
                if (space.contains(object)) {
                    objects.add(object);
                }
            }
        }
        return objects;
    }
}
