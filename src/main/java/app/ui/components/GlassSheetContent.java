/*
 * Stores the arguments of GlassBottomSheetKt.GlassBottomSheet so that invoke, given a Composer,
 * can call the sheet again with the same values. The arguments are a title, a click handler, two
 * colors, the enabled flag, the config and a composable content lambda. The content lambda is
 * passed on as a Function2 and is not run here.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

public final class GlassSheetContent implements kotlin.jvm.functions.Function2 {
    public final String $title;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final long $color;
    public final long $contentColor;
    public final boolean $enabled;
    public final GlassBottomSheetConfig $config;
    public final ComposableLambda $content;
    public final int $changed;

    public GlassSheetContent(String title, kotlin.jvm.functions.Function0 onClick, long color, long contentColor, boolean enabled, GlassBottomSheetConfig glassBottomSheetConfig, ComposableLambda composableLambda, int changed) {
        this.$title = title;
        this.$onClick = onClick;
        this.$color = color;
        this.$contentColor = contentColor;
        this.$enabled = enabled;
        this.$config = glassBottomSheetConfig;
        this.$content = composableLambda;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is ORed in before updateChangedFlags, so the repeated call is forced to run
        // instead of being skipped as unchanged.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        String title = this.$title;
        GlassBottomSheetConfig glassBottomSheetConfig = this.$config;
        ComposableLambda composableLambda = this.$content;
        GlassBottomSheetKt.GlassBottomSheet(title, this.$onClick, this.$color, this.$contentColor, this.$enabled, glassBottomSheetConfig, (kotlin.jvm.functions.Function2) composableLambda, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
