/*
 * Replays SettingCard.deletionSettingsScreen on the Composer that invoke receives. It passes five
 * captured colour longs, an enabled flag, a DeletionStrategy value and three callbacks.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.settings.DeletionStrategy;

public final class ThemeColorContent implements kotlin.jvm.functions.Function2 {
    public final long primary;
    public final long secondary;
    public final long tertiary;
    public final long background;
    public final long surface;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onChange;
    /**
     * Holds the DeletionStrategy passed to the constructor, which reaches the call as its eighth
     * argument.
     */
    public final DeletionStrategy colors;
    public final kotlin.jvm.functions.Function1 onReset;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changedFlags;

    /**
     * function1 becomes onChange and function12 becomes onReset. Both are Function1, so their
     * order is the only check.
     */
    public ThemeColorContent(long primary, long secondary, long tertiary, long background, long surface, boolean enabled, kotlin.jvm.functions.Function1 function1, DeletionStrategy deletionStrategy, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function0 action, int changedFlags) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.background = background;
        this.surface = surface;
        this.enabled = enabled;
        this.onChange = function1;
        this.colors = deletionStrategy;
        this.onReset = function12;
        this.onClick = action;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object integer) {
        ((Integer) integer).intValue();
        // Bit 0 is set on changedFlags before updateChangedFlags, and the runtime's int is only
        // cast.
        SettingCard.deletionSettingsScreen(this.primary, this.secondary, this.tertiary, this.background, this.surface, this.enabled, this.onChange, this.colors, this.onReset, this.onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
