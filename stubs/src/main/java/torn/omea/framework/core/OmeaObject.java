package torn.omea.framework.core;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the torn library, which cannot be had: an object with its id and its named attributes (references are OmeaObjectIds).
 */
public class OmeaObject {
    private final OmeaObjectId id;
    private final Map<String, Object> attributes = new LinkedHashMap<String, Object>();

    public OmeaObject(OmeaObjectId id) {
        this.id = id;
    }

    public OmeaObjectId getId() {
        return id;
    }

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }
}
