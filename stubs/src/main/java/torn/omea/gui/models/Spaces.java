package torn.omea.gui.models;

import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.core.OmeaPool;
import torn.omea.gui.ObjectSpace;

/**
 * Stand-in for the torn library, which cannot be had: object spaces.
 */
public class Spaces {
    public static ObjectSpace union(final ObjectSpace... spaces) {
        return new ObjectSpace() {
            public boolean contains(Object object) {
                for (ObjectSpace space : spaces) {
                    if (space.contains(object)) {
                        return true;
                    }
                }
                return false;
            }
        };
    }

    /**
     * The ids of one pool.
     */
    public static ObjectSpace omeaPool(final OmeaPool pool) {
        return new ObjectSpace() {
            public boolean contains(Object object) {
                return object instanceof OmeaObjectId && ((OmeaObjectId) object).getPool().equals(pool);
            }
        };
    }
}
