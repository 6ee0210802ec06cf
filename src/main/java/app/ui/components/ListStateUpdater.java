/*
 * Writes newList into listState once and finishes without suspending. create ignores its value
 * argument and builds a fresh instance over the same list and state. invoke calls create and then
 * runs invokeSuspend with Unit, so each start works on its own instance.
 */
package app.ui.components;

import androidx.compose.runtime.MutableState;

import java.util.List;

public final class ListStateUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState $listState;
    public final List $newList;

    public ListStateUpdater(List list, MutableState mutableState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$newList = list;
        this.$listState = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ListStateUpdater(this.$newList, this.$listState, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ListStateUpdater) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption result is rethrown here, before the state is touched, so the list is
        // written only on a normal start.
        kotlin.ResultKt.throwOnFailure(result);
        // The write goes through Compose state, so composables reading listState pick up the new
        // list when they next recompose.
        this.$listState.setValue(this.$newList);
        return kotlin.Unit.INSTANCE;
    }
}
