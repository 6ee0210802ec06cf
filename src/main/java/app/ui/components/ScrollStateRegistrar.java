package app.ui.components;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

/**
 * Coroutine body that records a scroll state under its index in a snapshot map, so readers of the
 * map see the change.
 */
public final class ScrollStateRegistrar extends p0.i_2 implements w0.e_2 {
    public final SnapshotStateMap $scrollStates;
    public final int $index;
    public final ScrollState $scrollState;

    public ScrollStateRegistrar(SnapshotStateMap scrollStates, int index, ScrollState scrollState, n0.c_2 continuation) {
        super(2, continuation);
        this.$scrollStates = scrollStates;
        this.$index = index;
        this.$scrollState = scrollState;
    }

    @Override
    public final n0.c_2 create(Object value, n0.c_2 continuation) {
        return new ScrollStateRegistrar(this.$scrollStates, this.$index, this.$scrollState, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invoke builds a fresh instance, so runs never share coroutine state.
        return ((ScrollStateRegistrar) create((F0.D_2) p1, (n0.c_2) p2)).invokeSuspend(j0.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        o0.a suspended = o0.a.COROUTINE_SUSPENDED;
        a1.c_2.s($result);
        // Replaces any scroll state already stored for this index.
        this.$scrollStates.put(new Integer(this.$index), this.$scrollState);
        return j0.n_2.a;
    }
}
