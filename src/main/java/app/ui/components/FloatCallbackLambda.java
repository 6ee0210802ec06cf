/*
 * Suspend lambda taking a coroutine scope that, when run, calls the stored callback once with the
 * stored float, boxed as a Float, and completes without suspending.
 */
package app.ui.components;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Merupakan lambda yang meneruskan nilai Float ke callback coroutine.
 */
public final class FloatCallbackLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final float value;

    public FloatCallbackLambda(Function1 callback, float value, Continuation completion) {
        super(2, completion);
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        // Each start gets a fresh copy bound to the new completion, carrying the same callback and
        // value.
        return new FloatCallbackLambda(this.callback, this.value, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume result holds a failure, so the callback is not called in that
        // case.
        kotlin.ResultKt.throwOnFailure(result);
        this.callback.invoke(this.value);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FloatCallbackLambda)this.create((kotlinx.coroutines.CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

}
