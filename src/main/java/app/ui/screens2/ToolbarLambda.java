/*
 * Replays AlbumToolbar.toolbar with the captured index, color and three actions, using the
 * composer passed to invoke.
 */
package app.ui.screens2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ToolbarLambda implements kotlin.jvm.functions.Function2 {
    public final int index;
    public final long color;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final kotlin.jvm.functions.Function0 onHover;
    public final int changedFlags;

    public ToolbarLambda(int index, long color, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 action2, kotlin.jvm.functions.Function0 action3, int changedFlags) {
        this.index = index;
        this.color = color;
        this.onClick = action;
        this.onLongClick = action2;
        this.onHover = action3;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The three Function0 actions go in constructor order, onClick, onLongClick then onHover.
        // The flags get their lowest bit set and are normalized inline.
        AlbumToolbar.toolbar(this.index, this.color, this.onClick, this.onLongClick, this.onHover, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
