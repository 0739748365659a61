/*
 * Holds one session's view of its instance's content. The types, objects and pages pools are
 * wrapped as PalioType when the environment is built. Code indexes and selection panes are made on
 * first request and then kept for later calls. Each selection pane is built over its pool and that
 * pool's code index, so the first request for a pane also builds the index. nameOf gives an
 * object's display text, and cachedPresentationForList serves that text to trees and lists with a
 * per-presentation cache.
 */
package solvitix.types.palio;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import solvitix.project.Session;
import solvitix.select.ObjectSelectionPane;

import palio.services.designer.PalioMetaData;

import torn.omea.framework.core.OmeaContext;
import torn.omea.framework.core.OmeaObject;
import torn.omea.framework.core.OmeaObjectId;
import torn.omea.framework.errors.OmeaException;
import torn.omea.gui.models.UniqueIndex;
import torn.omea.gui.models.presentation.ObjectPresentation;

/**
 * The objects of a session's instance: its types, indexes and the panes that find them.
 */
public class PalioEnvironment {
    public final PalioType types;
    public final PalioType objects;
    private final PalioType pages;
    private final Session session;
    private final OmeaContext context;
    /**
     * Stays null until codeToObject() first runs, and that result is then returned on every later
     * call.
     */
    private UniqueIndex<OmeaObjectId, String> codeToObject;
    private UniqueIndex<OmeaObjectId, String> codeToPage;
    private ObjectSelectionPane objectSelectionPane;
    private ObjectSelectionPane pageSelectionPane;

    public PalioEnvironment(Session session, OmeaContext context) {
        this.session = session;
        this.context = context;
        types = new PalioType(this, PalioMetaData.types());
        objects = new PalioType(this, PalioMetaData.objects());
        pages = new PalioType(this, PalioMetaData.pages());
    }

    public OmeaContext context() {
        return context;
    }

    public Session getSession() {
        return session;
    }

    /**
     * Indexes the objects pool by the "code" attribute of each object, which maps a code typed by
     * the user to its object id.
     */
    public UniqueIndex<OmeaObjectId, String> codeToObject() {
        if (codeToObject == null) {
            codeToObject = new UniqueIndex<OmeaObjectId, String>(objects.all(), objects.<String>attribute("code"));
        }
        return codeToObject;
    }

    public UniqueIndex<OmeaObjectId, String> codeToPage() {
        if (codeToPage == null) {
            codeToPage = new UniqueIndex<OmeaObjectId, String>(pages.all(), pages.<String>attribute("code"));
        }
        return codeToPage;
    }

    /**
     * Shows the objects of the named pools by their code, or their name when they have no code;
     * each text is read once.
     */
    public ObjectPresentation cachedPresentationForList(final String... pools) {
        // Each presentation has its own map keyed by id. Nothing is ever removed from it, so an
        // object renamed later keeps the text that was read first.
        final Map<Object, String> texts = new HashMap<Object, String>();
        return new ObjectPresentation() {
            public boolean appliesTo(Object object) {
                // Applies only to ids whose pool id is among the names given. With the pools "a"
                // and "b", an id of pool "c" gets false.
                return object instanceof OmeaObjectId
                        && Arrays.asList(pools).contains(((OmeaObjectId) object).getPool().getId());
            }

            public String getText(Object object) {
                String text = texts.get(object);
                // A miss shows up as null. nameOf falls back to the id's text, so an entry, once
                // stored, keeps later calls from reading the object again.
                if (text == null) {
                    text = nameOf((OmeaObjectId) object);
                    texts.put(object, text);
                }
                return text;
            }
        };
    }

    /**
     * The object's code, or its name when it has no code; the id when the object is unknown.
     */
    public String nameOf(OmeaObjectId id) {
        try {
            OmeaObject object = context.get(id);
            // Only null counts as a missing code. So code "home" gives "home", no code with name
            // "Shop" gives "Shop", and neither gives the id's own text.
            Object name = object.getAttribute("code") != null ? object.getAttribute("code") : object.getAttribute("name");
            return name != null ? name.toString() : id.toString();
        } catch (OmeaException e) {
            return id.toString();
        }
    }

    public ObjectSelectionPane objectSelectionPane() {
        if (objectSelectionPane == null) {
            // The first call also builds the code index. Every later call returns this same pane.
            objectSelectionPane = new ObjectSelectionPane(objects, codeToObject());
        }
        return objectSelectionPane;
    }

    public ObjectSelectionPane pageSelectionPane() {
        if (pageSelectionPane == null) {
            pageSelectionPane = new ObjectSelectionPane(pages, codeToPage());
        }
        return pageSelectionPane;
    }
}
