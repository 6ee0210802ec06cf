/*
 * Restart callback that calls ComposeBridge.imageCardPlaceholder again with the modifier and the
 * two padding values captured at construction.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SpacingComposable implements Function2
{
    public final Modifier modifier;
    public final float paddingStart;
    public final float paddingEnd;
    /**
     * Flags from the original call, reused on each restart.
     */
    public final int changed;

    public SpacingComposable(Modifier modifier, float paddingStart, float paddingEnd, int changed) {
        this.modifier = modifier;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        ((Number)p2).intValue();

        // Each restart sets the lowest bit of the saved flags and passes them through
        // updateChangedFlags; the second argument is unboxed but not used.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        float paddingStart = this.paddingStart;
        float paddingEnd = this.paddingEnd;
        app.ui.ComposeBridge.imageCardPlaceholder(modifier, paddingStart, paddingEnd, composer, $changed);
        return Unit.INSTANCE;
    }
}
