package torn.omea.framework.models;

import torn.omea.gui.models.ObjectTransferModel;

/**
 * Stand-in for the torn library, which cannot be had: joins models.
 */
public class OmeaModels {
    public static ObjectTransferModel compoundTransferModels(final ObjectTransferModel... models) {
        return new ObjectTransferModel() {
        };
    }
}
