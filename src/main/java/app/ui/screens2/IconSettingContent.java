package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Restart lambda for an icon setting card. It takes two flag words because the callee has too many
 * parameters for one.
 */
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

    public IconSettingContent(ImageVector imageVector, long j, String str, String str2, long j2, long j3, boolean z, kotlin.jvm.functions.Function1 function1, boolean z2, int i, int i2) {
        this.icon = imageVector;
        this.tint = j;
        this.label = str;
        this.description = str2;
        this.lightColor = j2;
        this.darkColor = j3;
        this.enabled = z;
        this.onChange = function1;
        this.checked = z2;
        this.changedFlags = i;
        this.extraFlags = i2;
    }

    @Override
    public Object invoke(Object composer, Object integer) {
        ((Integer) integer).intValue();
        // Only the first word is run through updateChangedFlags with the force bit. extraFlags is
        // passed through untouched.
        SettingCard.iconSetting(this.icon, this.tint, this.label, this.description, this.lightColor, this.darkColor, this.enabled, this.onChange, this.checked, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.extraFlags);
        return kotlin.Unit.INSTANCE;
    }
}
