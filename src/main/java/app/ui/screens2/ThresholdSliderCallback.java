package app.ui.screens2;

import androidx.compose.runtime.MutableIntState;

/**
 * Slider callback. onValueChange receives every value, while onThresholdChange fires only when
 * enabled and autoApply are set and the value has moved far enough from lastValue.
 */
public final class ThresholdSliderCallback implements w0.c_2 {
    public final boolean enabled;
    public final boolean autoApply;
    public final MutableIntState lastValue;
    public final int minDelta;
    public final w0.c_2 onThresholdChange;
    public final w0.c_2 onValueChange;

    public ThresholdSliderCallback(boolean enabled, boolean autoApply, w0.c_2 onThresholdChange, int minDelta, w0.c_2 onValueChange, MutableIntState lastValue) {
        this.enabled = enabled;
        this.autoApply = autoApply;
        this.onThresholdChange = onThresholdChange;
        this.minDelta = minDelta;
        this.onValueChange = onValueChange;
        this.lastValue = lastValue;
    }

    @Override
    public final Object invoke(Object value) {
        int clamped = k0.D_2.m((Integer) value, 0, 100);
        // Only reports a new threshold once it moved by at least minDelta from the last reported one.
        if (this.enabled && this.autoApply && this.onThresholdChange != null) {
            MutableIntState mutableIntState = this.lastValue;
            if (Math.abs(clamped - mutableIntState.getIntValue()) >= this.minDelta) {
                // The baseline is stored before the callback runs. With a baseline of 40 and
                // minDelta 5, a value of 43 is skipped and 45 is reported.
                mutableIntState.setIntValue(clamped);
                this.onThresholdChange.invoke(Integer.valueOf(clamped));
            }
        }
        this.onValueChange.invoke(Integer.valueOf(clamped));
        return j0.n_2.a;
    }
}
