/*
 * Updates the haptic settings from the UI. Each invoke sets a Compose state, saves the preference,
 * and then copies both the enabled flag and the strength into the static VibrationHelper fields.
 * The constructor used picks the mode by argument order, so both states are always supplied.
 */
package app.ui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.permissions.VibrationHelper;
import app.settings.SettingsStore;
import kotlin.Unit;
import kotlin.ranges.RangesKt;
import kotlin.jvm.functions.Function1;

public final class PrefToggleSetter implements Function1 {
    public final int kind;
    public final SettingsStore prefs;
    public final MutableIntState strengthState;
    public final MutableState enabledState;

    /**
     * MutableIntState before MutableState selects kind 1, the strength setter; the other order
     * selects kind 0, the enabled toggle.
     */
    public PrefToggleSetter(SettingsStore prefs, MutableIntState strengthState, MutableState enabledState) {
        this.kind = 1;
        this.prefs = prefs;
        this.strengthState = strengthState;
        this.enabledState = enabledState;
    }

    public PrefToggleSetter(SettingsStore prefs, MutableState enabledState, MutableIntState strengthState) {
        this.kind = 0;
        this.prefs = prefs;
        this.enabledState = enabledState;
        this.strengthState = strengthState;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0: {
                Boolean enabledValue = (Boolean) p1;
                boolean enabled = enabledValue;
                this.enabledState.setValue(enabledValue);
                this.prefs.prefs.edit().putBoolean("haptic_enabled", enabled).apply();
                // Strength is read from the state, not from prefs, so VibrationHelper gets the
                // value last set in the UI, clamped to 0..100.
                int strength = this.strengthState.getIntValue();
                VibrationHelper.enabled = enabled;
                VibrationHelper.strength = RangesKt.coerceIn(strength, 0, 100);
                return Unit.INSTANCE;
            }
            default: {
                // With 150, the state holds 150, while both the stored haptic_strength and
                // VibrationHelper.strength get 100.
                int strength2 = (Integer) p1;
                this.strengthState.setIntValue(strength2);
                this.prefs.prefs.edit().putInt("haptic_strength", RangesKt.coerceIn(strength2, 0, 100)).apply();
                VibrationHelper.enabled = (Boolean) this.enabledState.getValue();
                VibrationHelper.strength = RangesKt.coerceIn(strength2, 0, 100);
                return Unit.INSTANCE;
            }
        }
    }
}
