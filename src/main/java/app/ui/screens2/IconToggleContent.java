/*
 * Replays SettingCard.iconToggle on the Composer that invoke receives. It passes the captured
 * icon, tint, label, colour, enabled state, checked state and click callback.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class IconToggleContent implements kotlin.jvm.functions.Function2 {
    public final ImageVector icon;
    public final long tint;
    public final String label;
    public final long color;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onClick;
    public final boolean checked;
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * The two int flag parameters come last and share a type, so their order must match their use
     * in invoke.
     */
    public IconToggleContent(ImageVector imageVector, long tint, String label, long color, boolean enabled, kotlin.jvm.functions.Function1 function1, boolean checked, int changedFlags, int changedFlags2) {
        this.icon = imageVector;
        this.tint = tint;
        this.label = label;
        this.color = color;
        this.enabled = enabled;
        this.onClick = function1;
        this.checked = checked;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public Object invoke(Object composer, Object integer) {
        ((Integer) integer).intValue();
        // Only changedFlags gets bit 0 and goes through updateChangedFlags. changedFlags2 is
        // passed as stored, and the Integer argument's value is not used.
        SettingCard.iconToggle(this.icon, this.tint, this.label, this.color, this.enabled, this.onClick, this.checked, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.changedFlags2);
        return kotlin.Unit.INSTANCE;
    }
}
