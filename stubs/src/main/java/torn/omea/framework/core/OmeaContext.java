package torn.omea.framework.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import torn.omea.framework.errors.OmeaException;

/**
 * Stand-in for the torn library, which cannot be had: the objects that a client knows, by id and by pool.
 */
public class OmeaContext {
    private final Map<OmeaObjectId, OmeaObject> objects = new LinkedHashMap<OmeaObjectId, OmeaObject>();

    public void add(OmeaObject object) {
        objects.put(object.getId(), object);
    }

    public OmeaObject get(OmeaObjectId id) throws OmeaException {
        OmeaObject object = objects.get(id);
        if (object == null) {
            throw new OmeaException("No object " + id);
        }
        return object;
    }

    /**
     * The ids of the pool's objects, in the order they were added.
     */
    public Collection<OmeaObjectId> getObjects(String poolId) {
        Collection<OmeaObjectId> ids = new ArrayList<OmeaObjectId>();
        for (OmeaObjectId id : objects.keySet()) {
            if (id.getPool().getId().equals(poolId)) {
                ids.add(id);
            }
        }
        return ids;
    }
}
