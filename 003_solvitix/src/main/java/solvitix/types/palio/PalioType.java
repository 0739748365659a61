package solvitix.types.palio;

import java.util.Collection;

import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaPool;
import torn.omea.framework.errors.OmeaException;
import torn.omea.gui.models.ObjectFunctionModel;

/**
 * The objects of one pool of an instance, and functions over them.
 */
public class PalioType {
    private final PalioEnvironment environment;
    private final OmeaPool pool;

    public PalioType(PalioEnvironment environment, OmeaPool pool) {
        this.environment = environment;
        this.pool = pool;
    }

    public OmeaContext context() {
        return environment.context();
    }

    public OmeaPool pool() {
        return pool;
    }

    public PalioEnvironment environment() {
        return environment;
    }

    /**
     * The ids of all objects of the pool.
     */
    public Collection<OmeaObjectId> all() {
        // The ids are looked up by the pool's id string.
        return context().getObjects(pool.getId());
    }

    /**
     * The id of the object that the named attribute refers to.
     */
    public ObjectFunctionModel<OmeaObjectId, OmeaObjectId> reference(String name) {
        // This is the same function as attribute; its value is taken to be an object id.
        return attribute(name);
    }

    /**
     * The named attribute of the pool's objects (null when an object lacks it).
     */
    public <V> ObjectFunctionModel<OmeaObjectId, V> attribute(final String name) {
        return new ObjectFunctionModel<OmeaObjectId, V>() {
            public boolean appliesTo(Object object) {
                // Pools are compared with equals, so an id of another pool is not asked, and
                // compound functions use this to choose their part.
                return object instanceof OmeaObjectId && ((OmeaObjectId) object).getPool().equals(pool);
            }

            @SuppressWarnings("unchecked")
            public V getValue(OmeaObjectId id) {
                try {
                    // The cast is unchecked, so a value of the wrong type fails where the caller
                    // uses it, not here.
                    return (V) context().get(id).getAttribute(name);
                } catch (OmeaException e) {
                    // An object that cannot be read gives null, the same as a missing attribute.
                    return null;
                }
            }
        };
    }
}
