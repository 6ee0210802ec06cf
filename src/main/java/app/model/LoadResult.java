/*
 * Immutable pair of an ActivityCallbacks and an EnumEntriesKt, both fixed by the constructor and
 * read through the public fields.
 */
package app.model;

import app.ui.ActivityCallbacks;
import kotlin.enums.EnumEntriesKt;

public final class LoadResult {
    public final ActivityCallbacks first;
    public final EnumEntriesKt second;

    public LoadResult(ActivityCallbacks file, EnumEntriesKt progress) {
        this.first  = file;
        this.second = progress;
    }
}
