package torn.omea.framework.core;

/**
 * Stand-in for the torn library, which cannot be had: a named pool of objects; ids are numbers within a pool.
 */
public class OmeaPool {
    private final String id;

    public OmeaPool(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public OmeaObjectId getObjectId(long number) {
        return new OmeaObjectId(this, number);
    }

    public boolean equals(Object o) {
        return o instanceof OmeaPool && ((OmeaPool) o).id.equals(id);
    }

    public int hashCode() {
        return id.hashCode();
    }
}
