/*
 * Replays AlbumListScreen from the components package on the Composer given to invoke. It passes
 * the captured list, selection set, settings store, change callback, two Function2 slots and three
 * actions.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.settings.SettingsStore;

import java.util.List;
import java.util.Set;

public final class TagListContent implements kotlin.jvm.functions.Function2 {
    public final List items;
    public final Set selected;
    public final SettingsStore prefs;
    public final kotlin.jvm.functions.Function1 onChange;
    public final kotlin.jvm.functions.Function2 left;
    public final kotlin.jvm.functions.Function2 right;
    public final kotlin.jvm.functions.Function0 onA;
    public final kotlin.jvm.functions.Function0 onB;
    public final kotlin.jvm.functions.Function0 onC;
    public final int changedFlags;

    /**
     * action, action2 and action3 go into onA, onB and onC in that order. composableContent goes
     * to left and composableContent2 to right.
     */
    public TagListContent(List list, Set set, SettingsStore settingsStore, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function2 composableContent, kotlin.jvm.functions.Function2 composableContent2, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 action2, kotlin.jvm.functions.Function0 action3, int changedFlags) {
        this.items = list;
        this.selected = set;
        this.prefs = settingsStore;
        this.onChange = function1;
        this.left = composableContent;
        this.right = composableContent2;
        this.onA = action;
        this.onB = action2;
        this.onC = action3;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object integer) {
        ((Integer) integer).intValue();
        // Arguments follow constructor order. The flags get bit 0 set and are normalised by
        // updateChangedFlags, and the int supplied by the runtime is not used.
        app.ui.components.AlbumListScreenKt.AlbumListScreen(this.items, this.selected, this.prefs, this.onChange, this.left, this.right, this.onA, this.onB, this.onC, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
