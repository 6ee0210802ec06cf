/*
 * Replays a TitledContent.render call during recomposition. invoke casts its first argument to
 * Composer and passes back the stored string, flag and two callbacks together with two integer
 * masks.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeCallWrapper implements kotlin.jvm.functions.Function2 {
    public final String $$changed;
    public final int $$dirty;
    public final boolean $tmp0_rcvr;
    public final kotlin.jvm.functions.Function0 $tmp2_safe_receiver;
    public final kotlin.jvm.functions.Function1 $tmp3_elvis_lhs;
    public final int defaultFlags;

    public ComposeCallWrapper(String str, boolean z, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function1 function1, int i, int i2) {
        this.$$changed = str;
        this.$tmp0_rcvr = z;
        this.$tmp2_safe_receiver = action;
        this.$tmp3_elvis_lhs = function1;
        this.defaultFlags = i;
        this.$$dirty = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.defaultFlags;
        // Slots follow constructor position: the fifth argument (defaultFlags) gets the force bit
        // set and goes through updateChangedFlags as the changed mask, and the sixth ($$dirty) is
        // passed last without change.
        TitledContent.render(this.$$changed, this.$tmp0_rcvr, this.$tmp2_safe_receiver, this.$tmp3_elvis_lhs, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(i | 1), this.$$dirty);
        return kotlin.Unit.INSTANCE;
    }
}
