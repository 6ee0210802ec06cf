/*
 * Replays one of two single-value indicators as a function of a Composer and an Integer. kind 0
 * calls Buttons.colorIndicator, and any other kind calls Texts.toggleIndicator. Each gets the
 * stored long value and the changed mask with bit 0 set.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class RouteContent implements kotlin.jvm.functions.Function2 {

    public final int kind;
    public final long value;
    public final int changed;

    /**
     * Parameters arrive as value, changed, kind, which differs from the field order.
     */
    public RouteContent(
            final long value,
            final int changed,
            final int kind
    ) {
        this.kind = kind;
        this.value = value;
        this.changed = changed;
    }

    @Override
    public final Object invoke(
            final Object pressed,
            Object obj1
    ) {
        final int i = kind;
        final Composer composer = (Composer) pressed;
        ((Integer) obj1).intValue();
        switch (i) {
            case 0 -> {
                Buttons.colorIndicator(
                        value,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(changed | 1)
                );
                return kotlin.Unit.INSTANCE;
            }
            default -> {
                Texts.toggleIndicator(value,composer,RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
