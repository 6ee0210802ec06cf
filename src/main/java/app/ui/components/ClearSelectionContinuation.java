/*
 * Suspend body that resets the progress state through AnimationStateUtils.reset and then sets the
 * camera file path state to null. It never suspends and returns Unit.
 */
package app.ui.components;

import androidx.compose.runtime.MutableState;

public final class ClearSelectionContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState $animatedProgress$delegate;
    public final MutableState $cameraFilePath$delegate;

    public ClearSelectionContinuation(MutableState mutableState, MutableState mutableState2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$animatedProgress$delegate = mutableState;
        this.$cameraFilePath$delegate = mutableState2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The scope argument is dropped because the body never reads a scope; only the two
        // captured states go into the new instance.
        return new ClearSelectionContinuation(this.$animatedProgress$delegate, this.$cameraFilePath$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearSelectionContinuation) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        MutableState mutableState = this.$animatedProgress$delegate;
        // The reset is applied to the state object itself, not to its current value, so
        // AnimationStateUtils decides what the reset value is.
        AnimationStateUtils.reset(mutableState);
        // Writing null means the path state must allow null, and every reader of it has to handle
        // the cleared case.
        this.$cameraFilePath$delegate.setValue(null);
        return kotlin.Unit.INSTANCE;
    }
}
