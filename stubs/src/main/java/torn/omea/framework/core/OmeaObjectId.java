package torn.omea.framework.core;

/**
 * Stand-in for the torn library, which cannot be had: the id of an object: its pool and its number.
 */
public class OmeaObjectId {
    private final OmeaPool pool;
    private final long number;

    public OmeaObjectId(OmeaPool pool, long number) {
        this.pool = pool;
        this.number = number;
    }

    public OmeaPool getPool() {
        return pool;
    }

    public long getNumber() {
        return number;
    }

    public boolean equals(Object o) {
        return o instanceof OmeaObjectId && ((OmeaObjectId) o).pool.equals(pool)
                && ((OmeaObjectId) o).number == number;
    }

    public int hashCode() {
        return pool.hashCode() * 31 + (int) number;
    }

    public String toString() {
        return pool.getId() + ":" + number;
    }
}
