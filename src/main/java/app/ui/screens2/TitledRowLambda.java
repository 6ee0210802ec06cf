/*
 * Replays AlbumToolbar.titledRow with the captured strings, enabled flag and two actions, using
 * the composer passed to invoke.
 */
package app.ui.screens2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TitledRowLambda implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final String value;
    public final String hint;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final int changedFlags;

    /**
     * The first action becomes onClick and the second onLongClick; both are Function0, so swapping
     * the arguments still compiles.
     */
    public TitledRowLambda(String title, String subtitle, String value, String hint, boolean enabled, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 action2, int changedFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
        this.hint = hint;
        this.enabled = enabled;
        this.onClick = action;
        this.onLongClick = action2;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o2).getClass();
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        String str = this.title;
        String str2 = this.value;
        String str3 = this.hint;
        kotlin.jvm.functions.Function0 action = this.onClick;
        kotlin.jvm.functions.Function0 action2 = this.onLongClick;
        // subtitle goes second, between title and value, matching the constructor's order.
        AlbumToolbar.titledRow(str, this.subtitle, str2, str3, this.enabled, action, action2, composer, iUpdateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
