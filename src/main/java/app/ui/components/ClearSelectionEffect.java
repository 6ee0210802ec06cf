/*
 * Coroutine body that sets the visible state to false and the selected state to null, then
 * completes without suspending.
 */
package app.ui.components;

import androidx.compose.runtime.MutableState;

public final class ClearSelectionEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState<Boolean> visibleState;
    public final MutableState selectedState;

    public ClearSelectionEffect(MutableState<Boolean> visibleState, MutableState selectedState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.visibleState = visibleState;
        this.selectedState = selectedState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation $completion) {
        // Each launch gets a fresh instance bound to the new continuation but holding the same two
        // state objects, so its writes land on the states the caller passed in.
        return new ClearSelectionEffect(this.visibleState, this.selectedState, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument only passes through to create, so the outcome depends only on the two
        // captured states.
        return ((ClearSelectionEffect) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before either state is written.
        kotlin.ResultKt.throwOnFailure($result);
        this.visibleState.setValue(Boolean.FALSE);
        this.selectedState.setValue(null);
        return kotlin.Unit.INSTANCE;
    }
}
