/*
 * Saves a smart-sort decay value from a float state into stored preferences, then runs followUp.
 * kind 0 writes smart_sort_time_decay clamped to 0.01..0.2; any other kind writes
 * smart_sort_consecutive_decay clamped to 0.3..1.0.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;
import app.settings.SettingsStore;

public final class SmartSortDecaySetter implements Function0 {
    public final int kind;
    public final SettingsStore prefs;
    public final Function0 followUp;
    public final MutableFloatState decayState;

    public SmartSortDecaySetter(SettingsStore prefs, Function0 followUp, MutableFloatState decayState, int kind) {
        this.kind = kind;
        this.prefs = prefs;
        this.followUp = followUp;
        this.decayState = decayState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                float floatValue = this.decayState.getFloatValue();
                // Only the stored value is clamped and the state keeps what was set. For example,
                // 0.5 is saved as 0.2 while decayState still reads 0.5.
                this.prefs.prefs.edit().putFloat("smart_sort_time_decay", RangesKt.coerceIn(floatValue, 0.01f, 0.2f)).apply();
                this.followUp.invoke();
                return Unit.INSTANCE;
            default:
                float floatValue2 = this.decayState.getFloatValue();
                // Example: 0.1 is saved as 0.3, and 1.4 as 1.0.
                this.prefs.prefs.edit().putFloat("smart_sort_consecutive_decay", RangesKt.coerceIn(floatValue2, 0.3f, 1.0f)).apply();
                this.followUp.invoke();
                return Unit.INSTANCE;
        }
    }
}
