package app.ui.components;

import androidx.compose.runtime.MutableState;

import java.util.List;

/**
 * Runs once per invocation without awaiting anything; the whole newList replaces the previous
 * value of listState in one setValue.
 */
public final class ListStateUpdater extends p0.i_2 implements w0.e_2 {
    public final MutableState $listState;
    public final List $newList;

    public ListStateUpdater(List list, MutableState mutableState, n0.c_2 continuation) {
        super(2, continuation);
        this.$newList = list;
        this.$listState = mutableState;
    }

    @Override
    public final n0.c_2 create(Object value, n0.c_2 continuation) {
        return new ListStateUpdater(this.$newList, this.$listState, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ListStateUpdater) create((F0.D_2) p1, (n0.c_2) p2)).invokeSuspend(j0.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        o0.a coroutineSingletons = o0.a.COROUTINE_SUSPENDED;
        a1.c_2.s(result);
        this.$listState.setValue(this.$newList);
        return j0.n_2.a;
    }
}
