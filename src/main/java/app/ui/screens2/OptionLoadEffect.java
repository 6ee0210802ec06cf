package app.ui.screens2;

import java.util.ArrayList;

/**
 * Effect body that hands the captured list to onLoad once per launch.
 */
public final class OptionLoadEffect extends p0.i_2 implements w0.e_2 {
    public final w0.c_2 onLoad;
    public final ArrayList list;

    public OptionLoadEffect(w0.c_2 function1, ArrayList arrayList, n0.c_2 continuation) {
        super(2, continuation);
        this.onLoad = function1;
        this.list = arrayList;
    }

    /**
     * Each continuation gets a fresh instance that carries the same callback and list reference.
     * The incoming argument is ignored.
     */
    @Override
    public final n0.c_2 create(Object obj, n0.c_2 continuation) {
        ArrayList arrayList = this.list;
        return new OptionLoadEffect(this.onLoad, arrayList, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((OptionLoadEffect) create((F0.D_2) coroutineScope, (n0.c_2) continuation)).invokeSuspend(j0.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o0.a coroutineSingletons = o0.a.COROUTINE_SUSPENDED;
        a1.c_2.s(obj);
        // Runs to completion without suspending. The list is passed as is, so later changes to it
        // remain visible to whoever keeps it.
        this.onLoad.invoke(this.list);
        return j0.n_2.a;
    }
}
