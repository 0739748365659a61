package solvitix.main;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import solvitix.project.Session;

/**
 * Opens the modules of a session: one window per module, which shows the items of its pools.
 */
public class ModuleManager {
    private static final Map<String, String> moduleOfPool = new HashMap<String, String>();
    private static final Map<Session, Map<String, ModuleWindow>> modules = new WeakHashMap<Session, Map<String, ModuleWindow>>();

    static {
        moduleOfPool.put("pages", "PAGE_MANAGER");
        moduleOfPool.put("tasks", "TASKS_MANAGER");
        moduleOfPool.put("objects", "OBJECT_MANAGER");
        // Two pools share OBJECT_MANAGER, so module ids are the map's values and may repeat.
        moduleOfPool.put("media", "OBJECT_MANAGER");
        moduleOfPool.put("roles", "ROLES_MANAGER");
        moduleOfPool.put("privs", "PRIVILEDGES_MANAGER");
    }

    /**
     * Shows the module's window, made on first use, and returns the module; null when there is no
     * module of that id.
     */
    public static synchronized Object openModule(Session session, String moduleId) {
        // Only ids that are values of the pool map are modules; containsValue scans all entries.
        if (!moduleOfPool.containsValue(moduleId)) {
            return null;
        }
        Map<String, ModuleWindow> opened = modules.get(session);
        if (opened == null) {
            modules.put(session, opened = new HashMap<String, ModuleWindow>());
        }
        ModuleWindow module = opened.get(moduleId);
        if (module == null) {
            // One window per session and module; later calls show the same window again.
            opened.put(moduleId, module = new ModuleWindow(session, moduleId));
        }
        module.showAsFrame();
        return module;
    }

    /**
     * The id of the module that shows the pool's items, or null.
     */
    static String moduleOf(String poolId) {
        // A pool not listed gives null, and ModuleWindow then adds no link.
        return moduleOfPool.get(poolId);
    }
}
