package app.ui.components;

import android.content.Context;

import app.permissions.VibrationHelper;

/**
 * Coroutine body that reports false to an optional callback and, when $overlay is set, gives light
 * haptic feedback.
 */
public final class ResetCallbackContinuation extends p0.i_2 implements w0.e_2 {
    public final w0.c_2 $callback;
    public final boolean $overlay;
    public final Context $context;

    public ResetCallbackContinuation(w0.c_2 function1, boolean z, Context context, n0.c_2 continuation) {
        super(2, continuation);
        this.$callback = function1;
        this.$overlay = z;
        this.$context = context;
    }

    @Override
    public final n0.c_2 create(Object obj, n0.c_2 continuation) {
        boolean z = this.$overlay;
        return new ResetCallbackContinuation(this.$callback, z, this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetCallbackContinuation) create((F0.D_2) obj, (n0.c_2) obj2)).invokeSuspend(j0.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o0.a coroutineSingletons = o0.a.COROUTINE_SUSPENDED;
        a1.c_2.s(obj);
        w0.c_2 function1 = this.$callback;
        // A null callback is skipped. The vibration still depends only on $overlay and always
        // comes after the callback.
        if (function1 != null) {
            function1.invoke(Boolean.FALSE);
        }
        if (this.$overlay) {
            VibrationHelper.vibrateLight(this.$context, true);
        }
        return j0.n_2.a;
    }
}
