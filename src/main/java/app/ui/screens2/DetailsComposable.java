/*
 * Replays one ScreenComponents.sliderItem call as a two-argument function of a Composer and an
 * Integer. The constructor captures two strings, a float, a ClosedFloatingPointRange, two more
 * strings, three long values, the select and dismiss callbacks and two changed bitmasks. invoke
 * passes them back in the same order and returns Unit.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class DetailsComposable implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final float alpha;
    public final kotlin.ranges.ClosedFloatingPointRange style;
    public final String label;
    public final String description;
    public final long backgroundColor;
    public final long contentColor;
    public final long borderColor;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final int changed;
    public final int changed1;

    public DetailsComposable(
            final String title,
            final String subtitle,
            final float alpha,
            final kotlin.ranges.ClosedFloatingPointRange style,
            final String label,
            final String description,
            final long backgroundColor,
            final long contentColor,
            final long borderColor,
            final kotlin.jvm.functions.Function1 onSelect,
            final kotlin.jvm.functions.Function0 onDismiss,
            final int changed,
            final int changed1) {
        this.title = title;
        this.subtitle = subtitle;
        this.alpha = alpha;
        this.style = style;
        this.label = label;
        this.description = description;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj1) {
        final Composer composer = (Composer) obj;
        ((Integer) obj1).getClass();
        // Only the first mask gets bit 0 set; changed1 goes to updateChangedFlags without it. For
        // example, changed = 4 and changed1 = 2 give updateChangedFlags(5) and
        // updateChangedFlags(2). The Integer argument above is only type- and null-checked by
        // getClass.
        final int i = changed | 1;
        final int i1 = changed1;
        ScreenComponents.sliderItem(title, subtitle, alpha, style, label, description, backgroundColor, contentColor, borderColor, onSelect, onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(i), RecomposeScopeImplKt.updateChangedFlags(i1));
        return kotlin.Unit.INSTANCE;
    }
}
