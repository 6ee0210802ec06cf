/*
 * Composable content lambda that calls AlbumCountHeader.StatusIndicator with the captured active
 * flag and Modifier, passing on the Composer it is given.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Merepresentasikan konten Composable dengan parameter berikut:
 * boolean, Modifier, Int.
 *
 */
public final class ToggleModifierComposable implements Function2 {
    public final boolean active;
    public final Modifier modifier;
    public final int flags;

    /**
     * The constructor takes (modifier, flags, active), while StatusIndicator receives (active,
     * modifier, ...).
     */
    public ToggleModifierComposable(Modifier modifier, int flags, boolean active) {
        this.active = active;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        // flags gets bit 0 set, so 2 becomes 3, before updateChangedFlags.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        AlbumCountHeader.StatusIndicator(this.active, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }

}
