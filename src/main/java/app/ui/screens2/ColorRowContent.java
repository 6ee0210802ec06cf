/*
 * Captures the arguments of one SettingCard.colorRow call so Compose can replay it. invoke
 * receives the Composer and re-issues the call with the same click action and four colours.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ColorRowContent implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 onClick;
    public final long color1;
    public final long color2;
    public final long color3;
    public final long color4;
    public final int changedFlags;

    public ColorRowContent(kotlin.jvm.functions.Function0 action, long j, long j2, long j3, long j4, int i) {
        this.onClick = action;
        this.color1 = j;
        this.color2 = j2;
        this.color3 = j3;
        this.color4 = j4;
        this.changedFlags = i;
    }

    @Override
    public Object invoke(Object composer, Object integer) {
        ((Integer) integer).intValue();
        // The runtime's Integer argument is only cast. The flags passed on come from the captured
        // changedFlags with bit 0 set, normalised by updateChangedFlags.
        SettingCard.colorRow(this.onClick, this.color1, this.color2, this.color3, this.color4, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
