/*
 * Suspend body that sends TRUE to an optional callback and, when $overlay is set, plays a medium
 * vibration. It differs from ResetCallbackContinuation only in the value it sends and the
 * vibration strength, and it returns Unit without suspending.
 */
package app.ui.components;

import android.content.Context;

import app.permissions.VibrationHelper;

public final class NotifyCallbackContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function1 $callback;
    /**
     * Controls only the vibration, not the callback.
     */
    public final boolean $overlay;
    public final Context $context;

    public NotifyCallbackContinuation(kotlin.jvm.functions.Function1 function1, boolean z, Context context, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$callback = function1;
        this.$overlay = z;
        this.$context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The scope argument is not kept; only the captured callback, flag and context go into the
        // new instance.
        boolean z = this.$overlay;
        return new NotifyCallbackContinuation(this.$callback, z, this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotifyCallbackContinuation) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        kotlin.jvm.functions.Function1 function1 = this.$callback;
        // A null callback is skipped, so the vibration still plays with no listener.
        if (function1 != null) {
            function1.invoke(Boolean.TRUE);
        }
        if (this.$overlay) {
            // Medium strength here, where the FALSE and index bodies use vibrateLight.
            VibrationHelper.vibrateMedium(this.$context);
        }
        return kotlin.Unit.INSTANCE;
    }
}
