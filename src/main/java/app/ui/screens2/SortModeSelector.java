/*
 * Applies a chosen recommend mode. It updates the in-memory mode state, stores the mode through
 * SettingsStore.setRecommendMode, notifies onSelected and then closes the dialog. A modeIndex of 0
 * selects RANDOM_WALK, and any other value selects SIMILAR.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableState;

import app.settings.RecommendMode;
import app.settings.SettingsStore;

public final class SortModeSelector implements kotlin.jvm.functions.Function0 {
    /**
     * Only 0 is matched; 1, -1 or any other number all mean SIMILAR.
     */
    public final int modeIndex;
    public final SettingsStore settings;
    public final kotlin.jvm.functions.Function0 onSelected;
    public final MutableState modeState;
    public final MutableState dialogState;

    public SortModeSelector(SettingsStore settings, kotlin.jvm.functions.Function0 onSelected, MutableState modeState, MutableState dialogState, int modeIndex) {
        this.modeIndex = modeIndex;
        this.settings = settings;
        this.onSelected = onSelected;
        this.modeState = modeState;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke() {
        switch (this.modeIndex) {
            case 0:
                // The state is updated before the setting is written, and onSelected runs before
                // the dialog closes, so the callback runs after both places already hold the new
                // mode.
                this.modeState.setValue(RecommendMode.RANDOM_WALK);
                this.settings.setRecommendMode(RecommendMode.RANDOM_WALK);
                this.onSelected.invoke();
                this.dialogState.setValue(Boolean.FALSE);
                break;
            default:
                this.modeState.setValue(RecommendMode.SIMILAR);
                this.settings.setRecommendMode(RecommendMode.SIMILAR);
                this.onSelected.invoke();
                this.dialogState.setValue(Boolean.FALSE);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
