/*
 * Coroutine body that records a ScrollState in a shared SnapshotStateMap under its integer index,
 * so code reading the map can find the scroll state for that index. SnapshotStateMap is snapshot
 * state, so Compose readers of the map observe the write. A later run with the same index replaces
 * the earlier entry.
 */
package app.ui.components;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.snapshots.SnapshotStateMap;

public final class ScrollStateRegistrar extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SnapshotStateMap $scrollStates;
    public final int $index;
    public final ScrollState $scrollState;

    public ScrollStateRegistrar(SnapshotStateMap scrollStates, int index, ScrollState scrollState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$scrollStates = scrollStates;
        this.$index = index;
        this.$scrollState = scrollState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ScrollStateRegistrar(this.$scrollStates, this.$index, this.$scrollState, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ScrollStateRegistrar) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        // The index is boxed as a new Integer; Integer keys compare by value, so an entry already
        // stored for the same index is still replaced.
        this.$scrollStates.put(new Integer(this.$index), this.$scrollState);
        return kotlin.Unit.INSTANCE;
    }
}
