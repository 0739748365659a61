package torn.omea.gui.models.presentation;

/**
 * Stand-in for the torn library, which cannot be had: the first presentation that applies to an object shows it.
 */
public class CompoundPresentation implements ObjectPresentation {
    private final ObjectPresentation[] presentations;

    public CompoundPresentation(ObjectPresentation... presentations) {
        this.presentations = presentations;
    }

    public boolean appliesTo(Object object) {
        return find(object) != null;
    }

    public String getText(Object object) {
        ObjectPresentation presentation = find(object);
        return presentation != null ? presentation.getText(object) : String.valueOf(object);
    }

    private ObjectPresentation find(Object object) {
        for (ObjectPresentation presentation : presentations) {
            if (presentation.appliesTo(object)) {
                return presentation;
            }
        }
        return null;
    }
}
