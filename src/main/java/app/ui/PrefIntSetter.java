/*
 * Maps a kind to one int preference: the same invoke updates the Compose state and writes a
 * clamped copy to prefs.prefs through an editor.
 */
package app.ui;

import androidx.compose.runtime.MutableIntState;

import app.settings.SettingsStore;
import kotlin.Unit;
import kotlin.ranges.RangesKt;
import kotlin.jvm.functions.Function1;

/**
 * Writes an int setting chosen by kind. The state gets the raw value at once, while the stored
 * pref goes through RangesKt.m with that case's bounds.
 */
public final class PrefIntSetter implements Function1 {
    /**
     * 0 selects tags_per_row, 1 and 3 both select motion_sound_volume, 2 selects batch_size, and
     * any other value selects haptic_strength.
     */
    public final int kind;
    public final SettingsStore prefs;
    public final MutableIntState valueState;

    public PrefIntSetter(SettingsStore prefs, MutableIntState valueState, int kind) {
        this.kind = kind;
        this.prefs = prefs;
        this.valueState = valueState;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0: {
                // The state can hold an out-of-range value: with 12, the state shows 12 while the
                // stored tags_per_row is coerced to 10, and 2 is stored as 4.
                int value = (Integer) p1;
                this.valueState.setIntValue(value);
                // apply() writes to disk asynchronously, so the value may not be persisted yet
                // when invoke returns.
                this.prefs.prefs.edit().putInt("tags_per_row", RangesKt.coerceIn(value, 4, 10)).apply();
                return Unit.INSTANCE;
            }
            case 1: {
                int v = (Integer) p1;
                this.valueState.setIntValue(v);
                this.prefs.prefs.edit().putInt("motion_sound_volume", RangesKt.coerceIn(v, 0, 100)).apply();
                return Unit.INSTANCE;
            }
            case 2: {
                int value = (Integer) p1;
                this.valueState.setIntValue(value);
                // batch_size is clamped to 5..50, so 3 is stored as 5.
                this.prefs.prefs.edit().putInt("batch_size", RangesKt.coerceIn(value, 5, 50)).apply();
                return Unit.INSTANCE;
            }
            case 3: {
                int vol = (Integer) p1;
                this.valueState.setIntValue(vol);
                this.prefs.prefs.edit().putInt("motion_sound_volume", RangesKt.coerceIn(vol, 0, 100)).apply();
                return Unit.INSTANCE;
            }
            default: {
                int strength = (Integer) p1;
                this.valueState.setIntValue(strength);
                this.prefs.prefs.edit().putInt("haptic_strength", RangesKt.coerceIn(strength, 0, 100)).apply();
                return Unit.INSTANCE;
            }
        }
    }
}
