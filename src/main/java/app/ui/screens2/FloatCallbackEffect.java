package app.ui.screens2;

/**
 * Effect that reports the captured float to the callback once per launch.
 */
public final class FloatCallbackEffect extends p0.i_2 implements w0.e_2 {
    public final w0.c_2 callback;
    public final float value;

    public FloatCallbackEffect(w0.c_2 function1, float f, n0.c_2 continuation) {
        super(2, continuation);
        this.callback = function1;
        this.value = f;
    }

    @Override
    public final n0.c_2 create(Object obj, n0.c_2 continuation) {
        return new FloatCallbackEffect(this.callback, this.value, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FloatCallbackEffect) create((F0.D_2) coroutineScope, (n0.c_2) continuation)).invokeSuspend(j0.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o0.a coroutineSingletons = o0.a.COROUTINE_SUSPENDED;
        a1.c_2.s(obj);
        // The value is boxed on every run. The callback receives the value captured at creation,
        // not a live one.
        this.callback.invoke(new Float(this.value));
        return j0.n_2.a;
    }
}
