package solvitix.project;

import solvitix.types.palio.PalioEnvironment;

import palio.services.designer.PalioServer;

import torn.omea.framework.errors.OmeaException;

/**
 * A user's session on one application instance.
 */
public class Session {
    private final PalioServer server;
    private final PalioEnvironment palio;

    public Session(PalioServer server) {
        this.server = server;
        // The environment is made once here, so its lazily built indexes and panes are shared by
        // everything that uses this session.
        palio = new PalioEnvironment(this, server.context());
    }

    public PalioEnvironment palio() {
        return palio;
    }

    /**
     * The id of the instance's default page, or null when it has none.
     */
    public Long getDefaultPageId() throws OmeaException {
        return server.getDefaultPageId();
    }
}
