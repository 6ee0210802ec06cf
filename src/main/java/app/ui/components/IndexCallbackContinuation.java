/*
 * Suspend body that reports a captured integer to an optional callback and then, if $overlay is
 * true, plays a light vibration through VibrationHelper. Both steps run in that order without
 * suspending, and the body returns Unit.
 */
package app.ui.components;

import android.content.Context;

import app.permissions.VibrationHelper;

public final class IndexCallbackContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function1 $callback;
    /**
     * Integer handed to the callback; it is boxed into a new Integer on each run.
     */
    public final int $downloadManager;
    public final boolean $overlay;
    public final Context $context;

    public IndexCallbackContinuation(kotlin.jvm.functions.Function1 function1, int i, boolean z, Context context, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$callback = function1;
        this.$downloadManager = i;
        this.$overlay = z;
        this.$context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Copies the captured callback, integer, flag and context into a fresh instance and
        // ignores the scope argument.
        boolean z = this.$overlay;
        return new IndexCallbackContinuation(this.$callback, this.$downloadManager, z, this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((IndexCallbackContinuation) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        kotlin.jvm.functions.Function1 function1 = this.$callback;
        // A null callback is skipped, so the vibration can still play with no listener.
        if (function1 != null) {
            function1.invoke(new Integer(this.$downloadManager));
        }
        // $overlay controls only the vibration; the callback runs whether it is set or not.
        if (this.$overlay) {
            VibrationHelper.vibrateLight(this.$context, true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
