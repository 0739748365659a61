package torn.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the torn library, which cannot be had: a list of disposables freed together.
 */
public class Disposables {
    private final List<Disposable> list = new ArrayList<Disposable>();

    public void add(Disposable disposable) {
        list.add(disposable);
    }

    /**
     * Disposes every registered object once and forgets them.
     */
    public void disposeAll() {
        for (Disposable disposable : list) {
            disposable.dispose();
        }
        list.clear();
    }
}
