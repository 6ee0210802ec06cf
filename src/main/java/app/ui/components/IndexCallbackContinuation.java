package app.ui.components;

import android.content.Context;

import app.permissions.VibrationHelper;

/**
 * Coroutine body that passes the captured int to an optional callback and, when $overlay is set,
 * gives light haptic feedback.
 */
public final class IndexCallbackContinuation extends p0.i_2 implements w0.e_2 {
    public final w0.c_2 $callback;
    public final int $downloadManager;
    public final boolean $overlay;
    public final Context $context;

    public IndexCallbackContinuation(w0.c_2 function1, int i, boolean z, Context context, n0.c_2 continuation) {
        super(2, continuation);
        this.$callback = function1;
        this.$downloadManager = i;
        this.$overlay = z;
        this.$context = context;
    }

    @Override
    public final n0.c_2 create(Object obj, n0.c_2 continuation) {
        boolean z = this.$overlay;
        return new IndexCallbackContinuation(this.$callback, this.$downloadManager, z, this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IndexCallbackContinuation) create((F0.D_2) obj, (n0.c_2) obj2)).invokeSuspend(j0.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o0.a coroutineSingletons = o0.a.COROUTINE_SUSPENDED;
        a1.c_2.s(obj);
        w0.c_2 function1 = this.$callback;
        // A null callback is skipped. Otherwise it receives the int value of $downloadManager,
        // boxed as an Integer.
        if (function1 != null) {
            function1.invoke(new Integer(this.$downloadManager));
        }
        // The vibration depends only on $overlay and always comes after the callback.
        if (this.$overlay) {
            VibrationHelper.vibrateLight(this.$context, true);
        }
        return j0.n_2.a;
    }
}
