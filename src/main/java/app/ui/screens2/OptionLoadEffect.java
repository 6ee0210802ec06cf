/*
 * Coroutine body that passes a captured list to a callback once and finishes without suspending.
 * invoke builds a fresh copy through create, bound to the new continuation, and runs invokeSuspend
 * on it.
 */
package app.ui.screens2;

import java.util.ArrayList;

public final class OptionLoadEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function1 onLoad;
    public final ArrayList list;

    public OptionLoadEffect(kotlin.jvm.functions.Function1 function1, ArrayList arrayList, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.onLoad = function1;
        this.list = arrayList;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The clone shares the same list instance, so the callback sees any changes made to the
        // list before the effect runs.
        ArrayList arrayList = this.list;
        return new OptionLoadEffect(this.onLoad, arrayList, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((OptionLoadEffect) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here as an exception, before onLoad is called.
        kotlin.ResultKt.throwOnFailure(obj);
        this.onLoad.invoke(this.list);
        return kotlin.Unit.INSTANCE;
    }
}
