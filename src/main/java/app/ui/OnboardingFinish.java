/*
 * Callbacks that either end onboarding or apply edited settings, depending on which constructor
 * built them. Kinds 0 and 1 run the same steps: save that onboarding is done and hide the current
 * view. They then reload sort, filter, button style and three display flags from preferences into
 * Compose state, bump a counter and switch to the disclaimer screen. Kind 2 gives a light
 * vibration, saves seven setting states through SettingsComposables.saveSettings, then runs a
 * follow-up action.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.navigation.AppScreen;
import app.permissions.VibrationHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.ui.screens2.SettingsComposables;
import app.settings.ButtonStyle;
import app.settings.FilterMode;
import app.settings.RecommendMode;
import app.settings.SettingsStore;
import app.settings.SortMode;

public final class OnboardingFinish implements Function0<Unit> {
    public final int kind;
    public final SettingsStore $prefsHolder;
    public final MutableState $visibleState;
    public final MutableState $screenState;
    public final MutableState $selectedResIndexState;
    public final MutableState $statusState;
    public final MutableState $motionBadgesState;
    public final MutableState $lastNavigateTimeState;
    public final MutableState $offsetState;
    /**
     * Holds a MutableIntState counter for kinds 0 and 1, or the follow-up Function0 for kind 2.
     * Invoke casts it according to the kind.
     */
    public final Object $extra;
    /**
     * Holds the MutableState of the current screen for kinds 0 and 1, or the Context used for
     * vibration for kind 2.
     */
    public final Object $extraHolder;

    /**
     * Use only with kind 0 or 1. Any other kind reaches the default branch, whose casts expect the
     * second constructor's Context and Function0.
     */
    public OnboardingFinish(SettingsStore settingsStore, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableIntState mutableIntState, MutableState mutableState8, int kind) {
        this.kind = kind;
        this.$prefsHolder = settingsStore;
        this.$visibleState = mutableState;
        this.$screenState = mutableState2;
        this.$selectedResIndexState = mutableState3;
        this.$statusState = mutableState4;
        this.$motionBadgesState = mutableState5;
        this.$lastNavigateTimeState = mutableState6;
        this.$offsetState = mutableState7;
        this.$extra = mutableIntState;
        this.$extraHolder = mutableState8;
    }

    /**
     * Always builds kind 2. The seven states are read in order as sort mode, filter mode, button
     * style, recommend mode and three booleans.
     */
    public OnboardingFinish(Context context, SettingsStore settingsStore, Function0 action, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7) {
        this.kind = 2;
        this.$extraHolder = context;
        this.$prefsHolder = settingsStore;
        this.$extra = action;
        this.$visibleState = mutableState;
        this.$screenState = mutableState2;
        this.$selectedResIndexState = mutableState3;
        this.$statusState = mutableState4;
        this.$motionBadgesState = mutableState5;
        this.$lastNavigateTimeState = mutableState6;
        this.$offsetState = mutableState7;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0: {
                SettingsStore settingsStore = this.$prefsHolder;
                // apply writes asynchronously, so the flag is set in memory at once but may reach
                // disk later.
                settingsStore.prefs.edit().putBoolean("has_completed_onboarding", true).apply();
                this.$visibleState.setValue(Boolean.FALSE);
                // Each state is reloaded from the store rather than kept as edited, so the screen
                // shows what preferences now hold.
                this.$screenState.setValue(settingsStore.getSortMode());
                this.$selectedResIndexState.setValue(settingsStore.getFilterMode());
                this.$statusState.setValue(settingsStore.getButtonStyle());
                SharedPreferences prefs = settingsStore.prefs;
                // Defaults apply when a key was never written: both badge flags start true and the
                // quick-action flag starts false.
                this.$motionBadgesState.setValue(prefs.getBoolean("show_hdr_badges", true));
                this.$lastNavigateTimeState.setValue(prefs.getBoolean("show_motion_badges", true));
                this.$offsetState.setValue(prefs.getBoolean("quick_action_enabled", false));
                // Bump the counter so observers reload the settings.
                MutableIntState counter = (MutableIntState) this.$extra;
                counter.setIntValue(counter.getIntValue() + 1);
                ((MutableState) this.$extraHolder).setValue(AppScreen.DISCLAIMER);
                return Unit.INSTANCE;
            }
            case 1: {
                SettingsStore settingsStore = this.$prefsHolder;
                settingsStore.prefs.edit().putBoolean("has_completed_onboarding", true).apply();
                this.$visibleState.setValue(Boolean.FALSE);
                this.$screenState.setValue(settingsStore.getSortMode());
                this.$selectedResIndexState.setValue(settingsStore.getFilterMode());
                this.$statusState.setValue(settingsStore.getButtonStyle());
                SharedPreferences prefs = settingsStore.prefs;
                this.$motionBadgesState.setValue(prefs.getBoolean("show_hdr_badges", true));
                this.$lastNavigateTimeState.setValue(prefs.getBoolean("show_motion_badges", true));
                this.$offsetState.setValue(prefs.getBoolean("quick_action_enabled", false));
                MutableIntState counter = (MutableIntState) this.$extra;
                counter.setIntValue(counter.getIntValue() + 1);
                ((MutableState) this.$extraHolder).setValue(AppScreen.DISCLAIMER);
                return Unit.INSTANCE;
            }
            default:
                VibrationHelper.vibrateLight((Context) this.$extraHolder, false);
                // The casts assume the states hold these types in this order. A null Boolean would
                // throw when unboxed here.
                SettingsComposables.saveSettings(this.$prefsHolder, (SortMode) this.$visibleState.getValue(), (FilterMode) this.$screenState.getValue(), (ButtonStyle) this.$selectedResIndexState.getValue(), (RecommendMode) this.$statusState.getValue(), ((Boolean) this.$motionBadgesState.getValue()).booleanValue(), ((Boolean) this.$lastNavigateTimeState.getValue()).booleanValue(), ((Boolean) this.$offsetState.getValue()).booleanValue());
                ((Function0) this.$extra).invoke();
                return Unit.INSTANCE;
        }
    }
}
