/*
 * Replays AlbumToolbar.photoGrid with the list, five callbacks, three booleans and index captured
 * at construction, passing the composer given to invoke. Nothing else is computed except the
 * normalized changed-flag word.
 */
package app.ui.screens2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

public final class PhotoGridLambda implements kotlin.jvm.functions.Function2 {
    public final List items;
    public final kotlin.jvm.functions.Function1 onFirst;
    public final kotlin.jvm.functions.Function1 onSecond;
    public final kotlin.jvm.functions.Function1 onThird;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final boolean isVisible;
    public final boolean isEnabled;
    public final boolean isChecked;
    public final int index;
    /**
     * Changed-bit word from the first call; invoke sets its lowest bit and normalizes it before
     * passing it on.
     */
    public final int flags;

    public PhotoGridLambda(List items, kotlin.jvm.functions.Function1 onFirst, kotlin.jvm.functions.Function1 onSecond, kotlin.jvm.functions.Function1 onThird, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function0 onConfirm, boolean isVisible, boolean isEnabled, boolean isChecked, int index, int flags) {
        this.items = items;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.isVisible = isVisible;
        this.isEnabled = isEnabled;
        this.isChecked = isChecked;
        this.index = index;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o2).getClass();
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // Arguments go in the same order as the constructor's; several share a Function1,
        // Function0 or boolean type, so a swap here still compiles.
        AlbumToolbar.photoGrid(this.items, this.onFirst, this.onSecond, this.onThird, this.onDismiss, this.onConfirm, this.isVisible, this.isEnabled, this.isChecked, this.index, composer, iUpdateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
