/*
 * Captures every argument of one of two glass surface composables so the call can be repeated
 * later with a new Composer. Each constructor fixes the variant. The first stores a
 * BackdropLiquidGlassConfig and selects GlassSurfaces.liquidGlassSurface, and the second stores a
 * Brush and selects GlassSurfaces.brushedSurface. invoke rebuilds the change flags and passes the
 * stored values back in the order each target expects.
 */
package app.ui.components;

import kotlin.jvm.functions.Function3;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BrushedSurfaceLambda implements Function2 {
    /**
     * Only the constructors set this, to 0 or 1. It decides both how configOrBrush is cast and
     * which surface is called.
     */
    public final int variant;
    public final Modifier modifier;
    public final RoundedCornerShape shape;
    public final float blurRadius;
    public final long tintColor;
    public final float borderWidth;
    public final Brush borderBrush;
    public final float highlightWidth;
    public final Brush highlightBrush;
    public final float alpha;
    /** A {@link BackdropLiquidGlassConfig} for variant 0, a {@link Brush} otherwise */
    public final Object configOrBrush;
    public final Alignment contentAlignment;
    public final ComposableLambda content;
    /**
     * changed and changed1 are the caller's change-flag words. defaultFlags is passed back
     * untouched.
     */
    public final int changed;
    public final int changed1;
    public final int defaultFlags;

    public BrushedSurfaceLambda(Modifier modifier, RoundedCornerShape shape, float blurRadius, long tintColor,
            float borderWidth, Brush borderBrush, float highlightWidth, Brush highlightBrush, float alpha,
            BackdropLiquidGlassConfig config, Alignment contentAlignment, ComposableLambda content, int changed,
            int changed1, int defaultFlags) {
        variant = 0;
        this.modifier = modifier;
        this.shape = shape;
        this.blurRadius = blurRadius;
        this.tintColor = tintColor;
        this.borderWidth = borderWidth;
        this.borderBrush = borderBrush;
        this.highlightWidth = highlightWidth;
        this.highlightBrush = highlightBrush;
        this.alpha = alpha;
        this.configOrBrush = config;
        this.contentAlignment = contentAlignment;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Takes borderBrush before borderWidth and highlightBrush before highlightWidth, the reverse
     * of the first constructor, so callers must match this order. The fields end up the same
     * either way.
     */
    public BrushedSurfaceLambda(Modifier modifier, RoundedCornerShape shape, float blurRadius, long tintColor,
            Brush borderBrush, float borderWidth, Brush highlightBrush, float highlightWidth, Brush brush,
            float alpha, Alignment contentAlignment, ComposableLambda content, int changed, int changed1,
            int defaultFlags) {
        variant = 1;
        this.modifier = modifier;
        this.shape = shape;
        this.blurRadius = blurRadius;
        this.tintColor = tintColor;
        this.borderBrush = borderBrush;
        this.borderWidth = borderWidth;
        this.highlightBrush = highlightBrush;
        this.highlightWidth = highlightWidth;
        this.configOrBrush = brush;
        this.alpha = alpha;
        this.contentAlignment = contentAlignment;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaultFlags = defaultFlags;
    }

    // Restarts the composable with the captured arguments
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // Bit 0 is ORed into the first word only, then both words go through
                    // updateChangedFlags. The changedArg from the caller is ignored, and the
                    // stored flags are used instead.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                    ComposableLambda content = this.content;
                    int defaultFlags = this.defaultFlags;
                    // This cast cannot fail, because only the first constructor sets variant 0 and
                    // it stores a config or null.
                    GlassSurfaces.liquidGlassSurface(this.modifier, shape, blurRadius, tintColor, borderWidth,
                            borderBrush, highlightWidth, highlightBrush, alpha,
                            (BackdropLiquidGlassConfig) configOrBrush, contentAlignment, (Function3) content, composer,
                            updateChangedFlags, updateChangedFlags1, defaultFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                    ComposableLambda content = this.content;
                    int defaultFlags = this.defaultFlags;
                    // Since no constructor sets any value other than 0 or 1, only variant 1
                    // reaches this branch. configOrBrush then holds the Brush from the second
                    // constructor.
                    GlassSurfaces.brushedSurface(this.modifier, shape, blurRadius, tintColor, borderBrush,
                            borderWidth, highlightBrush, highlightWidth, (Brush) configOrBrush, alpha,
                            contentAlignment, (Function3) content, composer, updateChangedFlags, updateChangedFlags1,
                            defaultFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
