/*
 * Replays AlbumToolbar.imageList on the Composer that invoke receives. It passes the captured
 * list, count, callbacks and three booleans. The call takes extraFlags as an ordinary argument
 * ahead of the Composer.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

public final class ImageListContent implements kotlin.jvm.functions.Function2 {
    public final List items;
    public final int count;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function1 onLeft;
    public final kotlin.jvm.functions.Function1 onRight;
    public final boolean enabled;
    public final boolean visible;
    public final boolean checked;
    public final int extraFlags;
    public final int changedFlags;

    /**
     * function1 becomes onLeft and function12 becomes onRight. Both are Function1, so swapping
     * them at a call site would compile and invert the handlers.
     */
    public ImageListContent(List list, int count, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, boolean enabled, boolean visible, boolean checked, int extraFlags, int changedFlags) {
        this.items = list;
        this.count = count;
        this.onClick = action;
        this.onLeft = function1;
        this.onRight = function12;
        this.enabled = enabled;
        this.visible = visible;
        this.checked = checked;
        this.extraFlags = extraFlags;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object integer) {
        ((Integer) integer).intValue();
        // Only changedFlags, after bit 0 is set, goes through updateChangedFlags; extraFlags is
        // passed unchanged.
        AlbumToolbar.imageList(this.items, this.count, this.onClick, this.onLeft, this.onRight, this.enabled, this.visible, this.checked, this.extraFlags, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
