/*
 * Replays one Buttons.indicatorBar call as a function of a Composer and an Integer. The three
 * floats, the enabled and selected flags, the two long values and the changed mask are captured at
 * construction. invoke passes them back in the original order, with bit 0 of the mask set, and
 * returns Unit.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TabContent implements kotlin.jvm.functions.Function2 {

    public final float width;
    public final boolean enabled;
    public final float startX;
    public final float endX;
    public final long duration;
    public final long color;
    public final boolean selected;
    public final int changed;

    public TabContent(
            final float width,
            final boolean enabled,
            final float startX,
            final float endX,
            final long duration,
            final long color,
            final boolean selected,
            final int changed
    ) {
        this.width = width;
        this.enabled = enabled;
        this.startX = startX;
        this.endX = endX;
        this.duration = duration;
        this.color = color;
        this.selected = selected;
        this.changed = changed;
    }

    @Override
    public final Object invoke(
            final Object pressed,
            final Object obj1
    ) {
        final Composer composer = (Composer) pressed;
        ((Integer) obj1).intValue();
        // A captured changed of 0 reaches indicatorBar as updateChangedFlags(1). A mask that
        // already has bit 0 set, such as 3, is passed as updateChangedFlags(3).
        Buttons.indicatorBar(
                width,
                enabled,
                startX,
                endX,
                duration,
                color,
                selected,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1)
        );
        return kotlin.Unit.INSTANCE;
    }
}
