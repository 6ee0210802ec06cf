package app.ui.screens2;

import android.content.Context;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.permissions.VibrationHelper;
import app.settings.SettingsStore;

/**
 * Applies the chosen lock period: vibrates, updates the UI state, persists the setting, then hides
 * the dialog.
 */
public final class SmartSortLockAction implements kotlin.jvm.functions.Function0 {
    public final Context context;
    public final MutableState dialogVisible;
    public final MutableIntState lockDaysState;
    public final int lockDays;
    public final SettingsStore settings;

    public SmartSortLockAction(Context context, int lockDays, SettingsStore settings, MutableIntState lockDaysState, MutableState dialogVisible) {
        this.context = context;
        this.lockDays = lockDays;
        this.settings = settings;
        this.lockDaysState = lockDaysState;
        this.dialogVisible = dialogVisible;
    }

    @Override
    public final Object invoke() {
        VibrationHelper.vibrateLight(this.context, false);
        // The state gets raw lockDays, but the preference gets the result of kotlin.ranges.RangesKt.m with bounds
        // 1 and 30, so the two may differ.
        this.lockDaysState.setIntValue(this.lockDays);
        // The stored value is kept within 1..30 days.
        this.settings.prefs.edit().putInt("smart_sort_lock_days", kotlin.ranges.RangesKt.coerceIn(this.lockDays, 1, 30)).apply();
        this.dialogVisible.setValue(Boolean.FALSE);
        return kotlin.Unit.INSTANCE;
    }
}
