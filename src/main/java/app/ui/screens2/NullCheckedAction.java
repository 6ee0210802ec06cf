/*
 * Runs as a coroutine body that invokes action only when text is null, and otherwise finishes
 * without any effect. Each invoke makes a fresh copy through create with the given continuation
 * and runs it at once, so one instance can be launched more than once.
 */
package app.ui.screens2;

public final class NullCheckedAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String text;
    public final kotlin.jvm.functions.Function0 action;

    public NullCheckedAction(String text, kotlin.jvm.functions.Function0 action, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.text = text;
        this.action = action;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new NullCheckedAction(this.text, this.action, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Passing Unit as the starting result makes the body run its only step straight away.
        return ((NullCheckedAction) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered as the result is rethrown before the action can run.
        kotlin.ResultKt.throwOnFailure(result);
        // Any non-null text skips the action.
        if (this.text == null) {
            this.action.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
