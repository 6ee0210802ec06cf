package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.util.SettingsStore;
import core.UnitValue;
import functions.Action;
import functions.BiCallback;

/**
 * Restart lambda for settingsPager. It replays the captured arguments when the scope recomposes.
 */
public final class ComposableRelay implements BiCallback {
    public final Action $onDismiss;
    public final Action $onSelect;
    public final SettingsStore $sizeMode;
    public final int $$changed;

    public ComposableRelay(final SettingsStore $sizeMode, final Action $onSelect, final Action $onDismiss, final int $$changed) {
        this.$sizeMode = $sizeMode;
        this.$onSelect = $onSelect;
        this.$onDismiss = $onDismiss;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        final Composer p2 = (Composer)p0;
        ((Number)p1).intValue();
        // The lowest bit forces the restarted call. The changed value passed in is ignored.
        SettingsComposables.settingsPager(this.$sizeMode, this.$onSelect, this.$onDismiss, p2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1));
        return UnitValue.INSTANCE;
    }
}
