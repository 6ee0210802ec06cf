package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import settings.SettingsStore;

import java.util.List;
import java.util.Set;

/**
 * Restart lambda for the tag list in a mode screen.
 */
public final class TagListContent implements w0.e_2 {
    public final List items;
    public final Set selected;
    public final SettingsStore prefs;
    public final w0.c_2 onChange;
    public final w0.e_2 left;
    public final w0.e_2 right;
    public final w0.a onA;
    public final w0.a onB;
    public final w0.a onC;
    public final int changedFlags;

    public TagListContent(List list, Set set, SettingsStore settingsStore, w0.c_2 function1, w0.e_2 composableContent, w0.e_2 composableContent2, w0.a action, w0.a action2, w0.a action3, int i) {
        this.items = list;
        this.selected = set;
        this.prefs = settingsStore;
        this.onChange = function1;
        this.left = composableContent;
        this.right = composableContent2;
        this.onA = action;
        this.onB = action2;
        this.onC = action3;
        this.changedFlags = i;
    }

    @Override
    public Object invoke(Object composer, Object integer) {
        ((Integer) integer).intValue();
        // The items list and selected set are forwarded by reference. Only changedFlags is
        // adjusted, with the force bit added.
        ModeComposables.tagList(this.items, this.selected, this.prefs, this.onChange, this.left, this.right, this.onA, this.onB, this.onC, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return j0.n_2.a;
    }
}
