/*
 * Composable content lambda that calls AlbumSection.StyledToggle with the checked and enabled
 * flags, width, height, highlight flag, active and inactive colors and click callback it captured,
 * supplying the Composer it receives.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Merepresentasikan konten Composable dengan parameter berikut:
 * boolean, boolean, float, float, boolean, long, long, Function0, Int.
 *
 */
public final class StyledToggleComposable implements Function2 {
    public final boolean checked;
    public final boolean enabled;
    public final float width;
    public final float height;

    public final boolean highlighted;
    public final long activeColor;
    public final long inactiveColor;

    public final Function0 onClick;
    /**
     * Changed-bits of the original call, reused on each invoke instead of the changed value passed
     * in.
     */
    public final int flags;

    public StyledToggleComposable(boolean checked, boolean enabled, float width, float height, boolean highlighted, long activeColor, long inactiveColor, Function0 onClick, int flags) {
        this.checked = checked;
        this.enabled = enabled;
        this.width = width;
        this.height = height;
        this.highlighted = highlighted;
        this.activeColor = activeColor;
        this.inactiveColor = inactiveColor;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        // Bit 0 is forced on before updateChangedFlags, so flags of 8 become 9.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // Arguments go through in constructor order, so swapping width and height or the two
        // colors at construction swaps them in the toggle.
        AlbumSection.StyledToggle(this.checked, this.enabled, this.width, this.height, this.highlighted, this.activeColor, this.inactiveColor, this.onClick, composer, changedFlags);
        return Unit.INSTANCE;
    }

}
