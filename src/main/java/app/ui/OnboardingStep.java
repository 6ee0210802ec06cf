/*
 * Two-step navigation callback. Kind 0 records that onboarding finished and moves to the
 * disclaimer screen. Any other kind records that the disclaimer was acknowledged and moves to the
 * deck screen. Both hide the current view before switching.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import app.navigation.AppScreen;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.settings.SettingsStore;

public final class OnboardingStep implements Function0 {
    public final int kind;
    public final SettingsStore $prefsHolder;
    public final MutableState $visibleState;
    public final MutableState $screenState;

    public OnboardingStep(SettingsStore settingsStore, MutableState mutableState, MutableState mutableState2, int kind) {
        this.kind = kind;
        this.$prefsHolder = settingsStore;
        this.$visibleState = mutableState;
        this.$screenState = mutableState2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The flag is saved before the screen changes. apply writes it in the background.
                this.$prefsHolder.prefs.edit().putBoolean("has_completed_onboarding", true).apply();
                this.$visibleState.setValue(Boolean.FALSE);
                this.$screenState.setValue(AppScreen.DISCLAIMER);
                return Unit.INSTANCE;
            default:
                // Uses a different key from kind 0, so each step is remembered on its own.
                this.$prefsHolder.prefs.edit().putBoolean("has_acknowledged_disclaimer", true).apply();
                this.$visibleState.setValue(Boolean.FALSE);
                this.$screenState.setValue(AppScreen.DECK);
                return Unit.INSTANCE;
        }
    }
}
