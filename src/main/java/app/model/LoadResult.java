package app.model;

import app.ui.ActivityCallbacks;
import a1.k_2;

/**
 * Immutable pair. Both fields are set once in the constructor.
 */
public final class LoadResult {
    public final ActivityCallbacks first;
    public final k_2 second;

    public LoadResult(ActivityCallbacks file, k_2 progress) {
        this.first  = file;
        this.second = progress;
    }
}
