package palio.services.designer;

import torn.omea.framework.core.OmeaPool;

/**
 * Stand-in for the instance server's client library, which cannot be had: the pools of an
 * instance.
 */
public class PalioMetaData {
    private static final OmeaPool TYPES = new OmeaPool("types");
    private static final OmeaPool OBJECTS = new OmeaPool("objects");
    private static final OmeaPool MEDIA = new OmeaPool("media");
    private static final OmeaPool PAGES = new OmeaPool("pages");
    private static final OmeaPool TASKS = new OmeaPool("tasks");

    public static OmeaPool types() {
        return TYPES;
    }

    public static OmeaPool objects() {
        return OBJECTS;
    }

    public static OmeaPool media() {
        return MEDIA;
    }

    public static OmeaPool pages() {
        return PAGES;
    }

    public static OmeaPool tasks() {
        return TASKS;
    }
}
