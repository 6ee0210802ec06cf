/*
 * Re-runs ModeComposables.StyledRow with the elevation, range, three colors, two callbacks,
 * modifier and two paddings captured at construction, as a callback taking a Composer and a boxed
 * int. The boxed int is only type-checked. The captured flags, with their lowest bit set, go
 * through RecomposeScopeImplKt.updateChangedFlags and become the last argument.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;

public final class StyledComposable implements Function2 {
    public final float elevation;
    /**
     * Despite its name, this holds a ClosedFloatingPointRange and is passed straight through as
     * StyledRow's second argument.
     */
    public final ClosedFloatingPointRange style;
    public final long background;
    public final long contentColor;
    public final long borderColor;
    public final Function1 onChange;
    public final Function0 onClick;
    public final Modifier modifier;
    public final float paddingStart;
    public final float paddingEnd;
    public final int flags;

    public StyledComposable(float elevation, ClosedFloatingPointRange style, long background, long contentColor, long borderColor, Function1 onChange, Function0 onClick, Modifier modifier, float paddingStart, float paddingEnd, int flags) {
        this.elevation = elevation;
        this.style = style;
        this.background = background;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.onChange = onChange;
        this.onClick = onClick;
        this.modifier = modifier;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.flags = flags;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object arg, java.lang.Object changed) {
        // On the next line, the second argument must be a non-null Integer or the cast check
        // throws; its value is not used.
        Composer composer = (Composer) arg;
        ((Integer) changed).getClass();
        // Example: flags 0 becomes 1 here.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        ClosedFloatingPointRange floatRange = this.style;
        float start = this.paddingStart;
        float end = this.paddingEnd;
        ModeComposables.StyledRow(this.elevation, floatRange, this.background, this.contentColor, this.borderColor, this.onChange, this.onClick, this.modifier, start, end, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
