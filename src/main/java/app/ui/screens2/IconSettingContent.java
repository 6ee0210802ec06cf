/*
 * Captures every argument of SettingCard.iconSetting so invoke can re-run it against the supplied
 * Composer. The icon, tint, label, description, two colours, enabled state, checked state and
 * change callback are all replayed exactly as captured.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class IconSettingContent implements kotlin.jvm.functions.Function2 {
    public final ImageVector icon;
    public final long tint;
    public final String label;
    public final String description;
    public final long lightColor;
    public final long darkColor;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onChange;
    public final boolean checked;
    public final int changedFlags;
    public final int extraFlags;

    /**
     * Two flag words are kept. changedFlags is normalised on replay, while extraFlags is handed on
     * unchanged as the last argument.
     */
    public IconSettingContent(ImageVector imageVector, long tint, String label, String description, long lightColor, long darkColor, boolean enabled, kotlin.jvm.functions.Function1 function1, boolean checked, int changedFlags, int extraFlags) {
        this.icon = imageVector;
        this.tint = tint;
        this.label = label;
        this.description = description;
        this.lightColor = lightColor;
        this.darkColor = darkColor;
        this.enabled = enabled;
        this.onChange = function1;
        this.checked = checked;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public Object invoke(Object composer, Object integer) {
        ((Integer) integer).intValue();
        // Bit 0 is set on changedFlags before updateChangedFlags. The runtime's own Integer
        // argument is cast and then dropped.
        SettingCard.iconSetting(this.icon, this.tint, this.label, this.description, this.lightColor, this.darkColor, this.enabled, this.onChange, this.checked, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
        return kotlin.Unit.INSTANCE;
    }
}
