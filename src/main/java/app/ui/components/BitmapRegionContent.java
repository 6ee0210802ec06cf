/*
 * Holds all inputs of GenieEffect.GenieEffectOverlay as final fields so that invoke can repeat the
 * exact call with the Composer it is given. The inputs are a bitmap, its source bounds, four
 * floats, a SlideDirection and a Modifier. The variant chosen in the constructor selects a switch
 * branch but never changes the arguments. Before each call the force bit is ORed into the stored
 * change flags. The boxed Integer is only unboxed, which throws NullPointerException on null.
 */
package app.ui.components;

import android.graphics.Bitmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Rect;

public final class BitmapRegionContent implements kotlin.jvm.functions.Function2 {
    /**
     * Any int is accepted; 0 takes the first branch and every other value takes the default
     * branch.
     */
    public final int variant;
    public final Bitmap $bitmap;
    public final Rect $bounds;
    /**
     * $x, $y, $width and $height are passed unchanged, in that order, right after the bounds.
     */
    public final float $x;
    public final float $y;
    public final float $width;
    public final float $height;
    public final SlideDirection $options;
    public final Modifier $modifier;
    public final int $changed;

    public BitmapRegionContent(Bitmap bitmap, Rect rect, float x, float y, float width, float height, SlideDirection slideDirection, Modifier modifier, int changed, int variant) {
        this.variant = variant;
        this.$bitmap = bitmap;
        this.$bounds = rect;
        this.$x = x;
        this.$y = y;
        this.$width = width;
        this.$height = height;
        this.$options = slideDirection;
        this.$modifier = modifier;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both variants recompose the same overlay.
        switch (this.variant) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                    SlideDirection slideDirection = this.$options;
                    Modifier modifier = this.$modifier;
                    GenieEffect.GenieEffectOverlay(this.$bitmap, this.$bounds, this.$x, this.$y, this.$width, this.$height, slideDirection, modifier, composer, changedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                    SlideDirection slideDirection = this.$options;
                    Modifier modifier = this.$modifier;
                    GenieEffect.GenieEffectOverlay(this.$bitmap, this.$bounds, this.$x, this.$y, this.$width, this.$height, slideDirection, modifier, composer, changedFlags);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
