/*
 * Replays SettingsComposables.switchItem with a captured title, subtitle, checked state, change
 * callback and flag word each time the Compose runtime calls it with a Composer.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class SettingsItemContent implements Function2 {
    public final int $$changed;
    public final boolean $checked;
    public final Function1 $onCheckedChange;
    public final String $subtitle;
    public final String $title;

    public SettingsItemContent(final String $title, final String $subtitle, final boolean $checked, final Function1 $onCheckedChange, final int $$changed) {
        this.$title = $title;
        this.$subtitle = $subtitle;
        this.$checked = $checked;
        this.$onCheckedChange = $onCheckedChange;
        this.$$changed = $$changed;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        final Composer p2 = (Composer)p0;
        ((Number)p1).intValue();
        // Bit 0 is ORed into the stored flag word before updateChangedFlags, so a stored 4, for
        // example, is passed on as 5.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
        SettingsComposables.switchItem(this.$title, this.$subtitle, this.$checked, this.$onCheckedChange, p2, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
