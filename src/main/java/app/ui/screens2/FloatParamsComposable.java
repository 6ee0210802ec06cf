/*
 * Redraws one SettingsComponents.valueSlider call from stored values. invoke adjusts the flag word
 * and passes width, shape, colorA, colorB, colorC, onClick, minSize and maxSize in that order,
 * then the Composer and the word.
 */
package app.ui.screens2;

import app.ui.components.SettingsComponents;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Rekompozicny lambda pre SettingsComponents.valueSlider.
 */
public final class FloatParamsComposable implements kotlin.jvm.functions.Function2 {
    /**
     * width and shape fill valueSlider's first two parameters through the locals value and range.
     * minSize and maxSize fill the two floats after onClick, through min and max.
     */
    public final float width;
    public final kotlin.ranges.ClosedFloatingPointRange shape;
    public final long colorA;
    public final long colorB;
    public final long colorC;
    public final kotlin.jvm.functions.Function1 onClick;
    public final float minSize;
    public final float maxSize;
    public final int changedFlags;

    public FloatParamsComposable(float width, kotlin.ranges.ClosedFloatingPointRange shape, long colorA, long colorB, long colorC, kotlin.jvm.functions.Function1 onClick, float minSize, float maxSize, int changedFlags) {
        this.width = width;
        this.shape = shape;
        this.colorA = colorA;
        this.colorB = colorB;
        this.colorC = colorC;
        this.onClick = onClick;
        this.minSize = minSize;
        this.maxSize = maxSize;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The lowest bit is set before adjustment, so a captured 0 goes in as 1.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        float value = this.width;
        kotlin.ranges.ClosedFloatingPointRange range = this.shape;
        float min = this.minSize;
        float max = this.maxSize;
        SettingsComponents.valueSlider(value, range, this.colorA, this.colorB, this.colorC, this.onClick, min, max, (Composer) obj, updatedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
