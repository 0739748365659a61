package torn.omea.gui.models;

/**
 * Stand-in for the torn library, which cannot be had: a model whose objects are fetched from a server. The stand-in's data is local, so
 * nothing is ever in transfer and no member is needed.
 */
public interface ObjectTransferModel {
}
