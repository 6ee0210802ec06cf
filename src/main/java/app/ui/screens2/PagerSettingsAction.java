/*
 * Handles a press by first triggering a heavy vibration. Then, depending on $visible, it either
 * saves the current settings and dismisses, or launches a SwipeXJob on the pager. The settings are
 * held as MutableState fields, so their values are read when the press happens, not when this
 * object is built.
 */
package app.ui.screens2;

import android.content.Context;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import app.permissions.VibrationHelper;
import app.settings.ButtonStyle;
import app.settings.FilterMode;
import app.settings.RecommendMode;
import app.settings.SettingsStore;
import app.settings.SortMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class PagerSettingsAction implements Function0<Unit> {
    public final MutableState<ButtonStyle> $buttonStyle;
    public final Context $context;
    public final MutableState<FilterMode> $filterMode;
    public final MutableState<Boolean> $multiSelectEnabled;
    public final MutableState<Boolean> $navigationHapticEnabled;
    public final MutableState<Boolean> $navigationSoundEnabled;
    public final Function0 $onDismiss;
    public final SettingsStore $pagerMode;
    public final PagerState $pagerState;
    public final MutableState<RecommendMode> $recommendMode;
    public final CoroutineScope $scope;
    public final MutableState<SortMode> $sortMode;
    /**
     * Captured once at construction, this flag selects the branch for every later call on the same
     * instance.
     */
    public final boolean $visible;

    public PagerSettingsAction(final Context $context, final boolean $visible, final SettingsStore $pagerMode, final Function0 $onDismiss, final CoroutineScope $scope, final MutableState<SortMode> $sortMode, final MutableState<FilterMode> $filterMode, final MutableState<ButtonStyle> $buttonStyle, final MutableState<RecommendMode> $recommendMode, final MutableState<Boolean> $multiSelectEnabled, final MutableState<Boolean> $navigationSoundEnabled, final MutableState<Boolean> $navigationHapticEnabled, final PagerState $pagerState) {
        this.$context = $context;
        this.$visible = $visible;
        this.$pagerMode = $pagerMode;
        this.$onDismiss = $onDismiss;
        this.$scope = $scope;
        this.$sortMode = $sortMode;
        this.$filterMode = $filterMode;
        this.$buttonStyle = $buttonStyle;
        this.$recommendMode = $recommendMode;
        this.$multiSelectEnabled = $multiSelectEnabled;
        this.$navigationSoundEnabled = $navigationSoundEnabled;
        this.$navigationHapticEnabled = $navigationHapticEnabled;
        this.$pagerState = $pagerState;
    }

    @Override
    public final Unit invoke() {
        // The vibration comes before the branch, so it fires whether the press saves settings or
        // moves the pager.
        VibrationHelper.vibrateHeavy(this.$context);
        if (this.$visible) {
            final SettingsStore $pagerMode = this.$pagerMode;
            // The seven values are read in the order saveSettings takes them: sort, filter, button
            // style and recommend mode, then the multi-select, sound and haptic flags.
            final SortMode sort_MODE = (SortMode)this.$sortMode.getValue();
            final FilterMode filter_MODE = (FilterMode)this.$filterMode.getValue();
            final ButtonStyle button_STYLE = (ButtonStyle)this.$buttonStyle.getValue();
            final RecommendMode recommend_MODE = (RecommendMode)this.$recommendMode.getValue();
            final boolean booleanValue = this.$multiSelectEnabled.getValue();
            final boolean booleanValue2 = this.$navigationSoundEnabled.getValue();
            final boolean booleanValue3 = this.$navigationHapticEnabled.getValue();
            // Settings are written to the SettingsStore before $onDismiss runs, so the store
            // already holds them when dismissal starts.
            SettingsComposables.saveSettings($pagerMode, sort_MODE, filter_MODE, button_STYLE, recommend_MODE, booleanValue, booleanValue2, booleanValue3);
            this.$onDismiss.invoke();
        }
        else {
            // The job is launched on $scope and this call returns at once; the settings states are
            // left untouched and $onDismiss is not called on this path.
            BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SwipeXJob(this.$pagerState, null));
        }
        return Unit.INSTANCE;
    }
}
