/*
 * Flow collector that, for each emitted value, reads the current values of seven MutableStates and
 * saves them with config through SettingsComposables.saveSettings. The emitted value only has to
 * be a Number. It is unboxed and otherwise unused, so every emission saves the states as they are
 * at that moment. emit returns Unit directly.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.settings.ButtonStyle;
import app.settings.FilterMode;
import app.settings.RecommendMode;
import app.settings.SettingsStore;
import app.settings.SortMode;

// 每收到一个值, 就把 7 个 MutableState 的当前值交给 SettingsComposables.saveSettings
public final class SettingsStateEmitter implements FlowCollector {
    public final SettingsStore config;
    public final MutableState sortOrder;
    public final MutableState viewMode;
    public final MutableState filterMode;
    public final MutableState layoutMode;
    public final MutableState showHidden;
    public final MutableState showTitles;
    public final MutableState showDates;

    public SettingsStateEmitter(SettingsStore config, MutableState sortOrder, MutableState viewMode,
            MutableState filterMode, MutableState layoutMode, MutableState showHidden,
            MutableState showTitles, MutableState showDates) {
        this.config = config; this.sortOrder = sortOrder; this.viewMode = viewMode;
        this.filterMode = filterMode; this.layoutMode = layoutMode; this.showHidden = showHidden;
        this.showTitles = showTitles; this.showDates = showDates;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        ((Number)value).intValue();
        // Arguments are passed by position. viewMode is cast to FilterMode, filterMode to
        // ButtonStyle and layoutMode to RecommendMode, so each state must hold that type or the
        // cast throws. The three Boolean states are passed as boxed values.
        SettingsComposables.saveSettings(config,
                (SortMode)sortOrder.getValue(), (FilterMode)viewMode.getValue(),
                (ButtonStyle)filterMode.getValue(), (RecommendMode)layoutMode.getValue(),
                (Boolean)showHidden.getValue(), (Boolean)showTitles.getValue(), (Boolean)showDates.getValue());
        return Unit.INSTANCE;
    }
}
