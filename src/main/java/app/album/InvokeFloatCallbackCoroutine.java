/*
 * Coroutine body that hands one stored float to a FloatStateCallback; PostFloatCoroutine launches
 * it on the main dispatcher. create copies the callback and value into a fresh instance, and
 * invoke runs that copy's body at once, so the callback fires inside invoke.
 */
package app.album;

import kotlinx.coroutines.CoroutineScope;
import app.ui.screens2.FloatStateCallback;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;

public final class InvokeFloatCallbackCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FloatStateCallback callback;
    /**
     * Fixed at construction and carried into every copy made by create.
     */
    public final float value;

    public InvokeFloatCallbackCoroutine(FloatStateCallback floatStateCallback, float f, Continuation continuation) {
        super(2, continuation);
        this.callback = floatStateCallback;
        this.value = f;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InvokeFloatCallbackCoroutine(this.callback, this.value, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InvokeFloatCallbackCoroutine coroutine = (InvokeFloatCallbackCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body's result is discarded and Unit returned; the body never suspends.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        FloatStateCallback floatStateCallback = this.callback;
        floatStateCallback.invoke(new Float(this.value));
        return Unit.INSTANCE;
    }
}
