/*
 * Replays an AlbumDropTargets.AlbumDropTarget call during recomposition. The stored list, resource
 * id, content lambda, modifier and integer go back into the call together with the Composer from
 * invoke's first argument.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

public final class ListContentWrapper implements kotlin.jvm.functions.Function2 {
    public final ArrayList $$changed;
    public final int $$dirty;
    public final int $resId;
    /**
     * Content lambda passed on as the third argument.
     */
    public final kotlin.jvm.functions.Function2 $tmp5_safe_receiver;
    public final Modifier $tmp6_elvis_lhs;
    public final int defaultFlags;

    public ListContentWrapper(ArrayList arrayList, int i, kotlin.jvm.functions.Function2 content, Modifier modifier, int defaultFlags, int i3) {
        this.$$changed = arrayList;
        this.$resId = i;
        this.$tmp5_safe_receiver = content;
        this.$tmp6_elvis_lhs = modifier;
        this.defaultFlags = defaultFlags;
        this.$$dirty = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.defaultFlags;
        kotlin.jvm.functions.Function2 content = this.$tmp5_safe_receiver;
        Modifier modifier = this.$tmp6_elvis_lhs;
        // Here the sixth constructor argument ($$dirty) gets the force bit and goes through
        // updateChangedFlags, while defaultFlags is passed before the Composer as an ordinary
        // argument.
        AlbumDropTargets.AlbumDropTarget(this.$$changed, this.$resId, content, modifier, i, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$dirty | 1));
        return kotlin.Unit.INSTANCE;
    }
}
