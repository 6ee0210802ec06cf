/*
 * Function2 body whose first argument is a Number. create turns that Number into a float stored on
 * a fresh instance, and the body posts the float onward by launching an
 * InvokeFloatCallbackCoroutine. The body returns Unit at once, so the callback runs later rather
 * than inside invoke.
 */
package app.album;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import app.ui.screens2.FloatStateCallback;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Takes a float and forwards it to the callback through a block launched with a new job plus
 * the main dispatcher.
 */
public final class PostFloatCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FloatStateCallback callback;
    /**
     * Not final: create sets it on the new instance after construction, so an instance built
     * directly keeps 0.
     */
    public float value;

    public PostFloatCoroutine(FloatStateCallback floatStateCallback, Continuation continuation) {
        super(2, continuation);
        this.callback = floatStateCallback;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FloatStateCallback floatStateCallback = this.callback;
        PostFloatCoroutine coroutine = new PostFloatCoroutine(floatStateCallback, continuation);
        coroutine.value = ((Number) obj).floatValue();
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Accepts any Number and narrows it to float; e.g. a Double 0.75 or an Integer 1 arrive as
        // 0.75f and 1.0f.
        float floatValue = ((Number) obj).floatValue();
        Continuation continuation = (Continuation) obj2;
        PostFloatCoroutine coroutine = (PostFloatCoroutine) create(Float.valueOf(floatValue), continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FloatStateCallback floatStateCallback = callback;
        float f = value;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Deliver the value to the callback on the main dispatcher
        Job job = SupervisorKt.SupervisorJob(null);
        CoroutineContext context = job.plus(Dispatchers.getMain());
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(context), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InvokeFloatCallbackCoroutine(floatStateCallback, f, null));
        return Unit.INSTANCE;
    }
}
