/*
 * Re-runs SettingCard.FlaggedSlider with arguments captured at construction, as a two-argument
 * callback that receives a Composer and a boxed int. The incoming int is ignored. The captured
 * flags, with their lowest bit set, are run through RecomposeScopeImplKt.updateChangedFlags and
 * passed instead.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class FlaggedComposable implements Function2 {
    public final int mode;
    public final boolean enabled;
    public final long tint;
    public final long contentColor;
    public final long backgroundColor;
    public final Function1 onValueChange;
    public final float minValue;
    public final float maxValue;
    public final int flags;

    public FlaggedComposable(int mode, boolean enabled, long tint, long contentColor, long backgroundColor, Function1 onValueChange, float minValue, float maxValue, int flags) {
        this.mode = mode;
        this.enabled = enabled;
        this.tint = tint;
        this.contentColor = contentColor;
        this.backgroundColor = backgroundColor;
        this.onValueChange = onValueChange;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.flags = flags;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object arg, java.lang.Object changed) {
        // The first argument must be a Composer. On the next line, a null second argument throws
        // NullPointerException and a non-Integer throws ClassCastException, even though its value
        // is never used.
        Composer composer = (Composer) arg;
        ((Integer) changed).getClass();
        // Example: flags 4 becomes 5 before updateChangedFlags sees it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        float min = this.minValue;
        float max = this.maxValue;
        SettingCard.FlaggedSlider(this.mode, this.enabled, this.tint, this.contentColor, this.backgroundColor, this.onValueChange, min, max, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
