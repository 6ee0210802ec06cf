/*
 * Replays AlbumDropTargets.DropTargetChip during recomposition. The stored string, two booleans,
 * two nullable Longs and callback go back into the call together with the Composer taken from
 * invoke's first argument.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TimestampWrapper implements kotlin.jvm.functions.Function2 {
    public final String $$changed;
    public final int $$dirty;
    public final boolean $tmp0_rcvr;
    public final boolean $tmp2_safe_receiver;
    /**
     * Boxed Long, so a null value is passed to DropTargetChip as it is.
     */
    public final Long $tmp3_elvis_lhs;
    public final Long $tmp4_safe_receiver;
    public final kotlin.jvm.functions.Function1 $tmp5_safe_receiver;
    public final int defaultFlags;

    public TimestampWrapper(String str, boolean z, boolean z2, Long l, Long l2, kotlin.jvm.functions.Function1 function1, int defaultFlags, int i2) {
        this.$$changed = str;
        this.$tmp0_rcvr = z;
        this.$tmp2_safe_receiver = z2;
        this.$tmp3_elvis_lhs = l;
        this.$tmp4_safe_receiver = l2;
        this.$tmp5_safe_receiver = function1;
        this.defaultFlags = defaultFlags;
        this.$$dirty = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.defaultFlags;
        kotlin.jvm.functions.Function1 function1 = this.$tmp5_safe_receiver;
        int i2 = this.$$dirty;
        // The seventh constructor argument (defaultFlags) gets the force bit and goes through
        // updateChangedFlags as the changed mask; the eighth ($$dirty) is passed last without
        // change.
        AlbumDropTargets.DropTargetChip(this.$$changed, this.$tmp0_rcvr, this.$tmp2_safe_receiver, this.$tmp3_elvis_lhs, this.$tmp4_safe_receiver, function1, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return kotlin.Unit.INSTANCE;
    }
}
