/*
 * Handles slider changes by clamping each value to 0..100, then reporting it as a new threshold
 * when allowed, and always passing it on to onValueChange. lastValue holds the threshold that was
 * last reported and is shared with the caller through the state.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableIntState;

public final class ThresholdSliderCallback implements kotlin.jvm.functions.Function1 {
    public final boolean enabled;
    public final boolean autoApply;
    public final MutableIntState lastValue;
    public final int minDelta;
    public final kotlin.jvm.functions.Function1 onThresholdChange;
    public final kotlin.jvm.functions.Function1 onValueChange;

    public ThresholdSliderCallback(boolean enabled, boolean autoApply, kotlin.jvm.functions.Function1 onThresholdChange, int minDelta, kotlin.jvm.functions.Function1 onValueChange, MutableIntState lastValue) {
        this.enabled = enabled;
        this.autoApply = autoApply;
        this.onThresholdChange = onThresholdChange;
        this.minDelta = minDelta;
        this.onValueChange = onValueChange;
        this.lastValue = lastValue;
    }

    @Override
    public final Object invoke(Object value) {
        // Clamping happens first, so both callbacks get the same bounded value; for example, 130
        // becomes 100 and -5 becomes 0.
        int clamped = kotlin.ranges.RangesKt.coerceIn(((Integer) value).intValue(), 0, 100);
        // Only reports a new threshold once it moved by at least minDelta from the last reported one.
        if (this.enabled && this.autoApply && this.onThresholdChange != null) {
            MutableIntState mutableIntState = this.lastValue;
            // With lastValue 40 and minDelta 5, a value of 43 is not reported, while 45 is
            // reported and becomes the new lastValue. A minDelta of 0 or less reports every value.
            if (Math.abs(clamped - mutableIntState.getIntValue()) >= this.minDelta) {
                mutableIntState.setIntValue(clamped);
                this.onThresholdChange.invoke(Integer.valueOf(clamped));
            }
        }
        // onValueChange runs on every call, whether or not a threshold was reported.
        this.onValueChange.invoke(Integer.valueOf(clamped));
        return kotlin.Unit.INSTANCE;
    }
}
