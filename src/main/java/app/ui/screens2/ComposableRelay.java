/*
 * Replays SettingsComposables.settingsPager with a captured SettingsStore, two callbacks and a
 * change-flag word whenever the Compose runtime calls it with a Composer.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.settings.SettingsStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableRelay implements Function2 {
    public final Function0 $onDismiss;
    public final Function0 $onSelect;
    public final SettingsStore $sizeMode;
    public final int $$changed;

    public ComposableRelay(final SettingsStore $sizeMode, final Function0 $onSelect, final Function0 $onDismiss, final int $$changed) {
        this.$sizeMode = $sizeMode;
        this.$onSelect = $onSelect;
        this.$onDismiss = $onDismiss;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        final Composer p2 = (Composer)p0;
        ((Number)p1).intValue();
        // The stored flag word has bit 0 ORed in and then passes through updateChangedFlags; the
        // int argument p1 takes no part in the call.
        SettingsComposables.settingsPager(this.$sizeMode, this.$onSelect, this.$onDismiss, p2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1));
        return Unit.INSTANCE;
    }
}
