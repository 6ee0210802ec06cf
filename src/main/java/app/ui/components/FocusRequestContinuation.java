/*
 * Suspend body that asks the captured FocusRequester for focus once and returns Unit without
 * suspending.
 */
package app.ui.components;

import androidx.compose.ui.focus.FocusRequester;

public final class FocusRequestContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The FocusRequester that requestFocus is called on; create hands it to each new instance.
     */
    public final FocusRequester $pagerState;

    public FocusRequestContinuation(FocusRequester focusRequester, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$pagerState = focusRequester;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The scope argument is dropped because the body never reads it.
        return new FocusRequestContinuation(this.$pagerState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FocusRequestContinuation) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume before any focus request is made.
        kotlin.ResultKt.throwOnFailure(obj);
        // Runs inside a coroutine, so the request is made after the launch point and not during
        // the composition that started it.
        this.$pagerState.requestFocus();
        return kotlin.Unit.INSTANCE;
    }
}
