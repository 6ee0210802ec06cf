/*
 * Coroutine body that hands one captured float to a callback once, without suspending. create
 * clones the lambda with the new continuation, invoke runs create and then invokeSuspend, and
 * invokeSuspend does the work.
 */
package app.ui.screens2;

public final class FloatCallbackEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function1 callback;
    public final float value;

    public FloatCallbackEffect(kotlin.jvm.functions.Function1 function1, float f, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke accepts.
        super(2, continuation);
        this.callback = function1;
        this.value = f;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new FloatCallbackEffect(this.callback, this.value, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FloatCallbackEffect) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the callback runs.
        kotlin.ResultKt.throwOnFailure(obj);
        // The value is boxed because the callback takes an Object.
        this.callback.invoke(new Float(this.value));
        return kotlin.Unit.INSTANCE;
    }
}
