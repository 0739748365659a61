package torn.omea.gui.models.presentation;

import torn.omea.gui.models.ObjectChangesModel;
import torn.omea.gui.models.ObjectTransferModel;

/**
 * Stand-in for the torn library, which cannot be had: how the objects it applies to are shown.
 */
public interface ObjectPresentation extends ObjectChangesModel, ObjectTransferModel {
    boolean appliesTo(Object object);

    String getText(Object object);
}
