package torn.omea.gui.models;

/**
 * Stand-in for the torn library, which cannot be had: a model that tells of changes to the objects it shows. The stand-in's instance does
 * not change while it runs, so no member is needed.
 */
public interface ObjectChangesModel {
}
