/*
 * Re-runs SettingCard.SettingItem with the icon, colors, texts, enabled state and click callback
 * captured at construction, as a callback taking a Composer and a boxed int. The boxed int is only
 * type-checked. changedFlags gets its lowest bit set and goes through
 * RecomposeScopeImplKt.updateChangedFlags, while defaultFlags is passed on untouched as the final
 * argument.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconComposable implements Function2 {
    public final ImageVector icon;
    public final long tint;
    public final String contentDescription;
    public final String label;
    public final long background;
    public final long contentColor;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Only this value is altered before the call; for example, 6 becomes 7 before
     * updateChangedFlags.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public IconComposable(ImageVector icon, long tint, String contentDescription, String label, long background, long contentColor, boolean enabled, Function0 onClick, int changedFlags, int defaultFlags) {
        this.icon = icon;
        this.tint = tint;
        this.contentDescription = contentDescription;
        this.label = label;
        this.background = background;
        this.contentColor = contentColor;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object arg, java.lang.Object changed) {
        // On the next line, a null second argument throws NullPointerException and a non-Integer
        // throws ClassCastException, although the value is discarded.
        Composer composer = (Composer) arg;
        ((Integer) changed).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        String description = this.contentDescription;
        Function0 action = this.onClick;
        int defaults = this.defaultFlags;
        SettingCard.SettingItem(this.icon, this.tint, description, this.label, this.background, this.contentColor, this.enabled, action, composer, updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
