package torn.omea.gui.models.sets;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaPool;

/**
 * Stand-in for the torn library, which cannot be had: a set of ids of one pool, filled by its owner. Changes made inside a transfer reach the
 * listeners once it completes; a failed transfer leaves the set as it was.
 */
public class StaticOmeaSetModel extends AbstractSetModel<OmeaObjectId> {
    private Set<OmeaObjectId> content = new LinkedHashSet<OmeaObjectId>();
    private Set<OmeaObjectId> transferred;

    public StaticOmeaSetModel(OmeaContext context, String poolId) {
    }

    public StaticOmeaSetModel(OmeaContext context, OmeaPool pool) {
        this(context, pool.getId());
    }

    public Collection<OmeaObjectId> getObjects() {
        return content;
    }

    public void setContent(Collection<OmeaObjectId> objects) {
        content = new LinkedHashSet<OmeaObjectId>(objects);
        fireChanged();
    }

    public void transferStarted() {
        transferred = new LinkedHashSet<OmeaObjectId>(content);
    }

    public void setEmptyContent() {
        target().clear();
    }

    public void addObject(OmeaObjectId id) {
        target().add(id);
    }

    public void transferCompleted() {
        content = transferred;
        transferred = null;
        fireChanged();
    }

    public void transferFailed() {
        transferred = null;
    }

    private Set<OmeaObjectId> target() {
        if (transferred != null) {
            return transferred;
        }
        return content;
    }
}
