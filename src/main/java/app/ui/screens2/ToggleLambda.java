/*
 * Replays Texts.toggle with the captured color and selected flag and the composer passed to
 * invoke.
 */
package app.ui.screens2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ToggleLambda implements kotlin.jvm.functions.Function2 {
    public final long color;
    public final boolean selected;
    public final int changedFlags;

    public ToggleLambda(long color, boolean selected, int changedFlags) {
        this.color = color;
        this.selected = selected;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o2).intValue();
        // Sets the lowest bit of the saved flags before updateChangedFlags normalizes them.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Texts.toggle(this.color, this.selected, composer, iUpdateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
