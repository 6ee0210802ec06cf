/*
 * Coroutine body that reports false to an optional callback and then, if haptics are on, gives a
 * light vibration. It does not suspend; invoke makes a fresh copy through create and runs it once
 * with Unit.
 */
package app.ui.components;

import android.content.Context;

import app.permissions.VibrationHelper;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DismissDialogJob extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final Function1 $callback;
    public final boolean $hapticEnabled;
    public final Context $context;

    public DismissDialogJob(Function1 $callback, boolean $hapticEnabled, Context $context, Continuation $completion) {
        super(2, $completion);
        this.$callback = $callback;
        this.$hapticEnabled = $hapticEnabled;
        this.$context = $context;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // The scope argument is dropped, and each run gets its own copy holding the captured
        // callback, flag and context.
        return new DismissDialogJob($callback, $hapticEnabled, $context, $completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((DismissDialogJob)create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // A null callback is skipped and the vibration still happens. Because the callback runs
        // first, a callback that throws prevents the vibration.
        if ($callback != null)
            $callback.invoke(false);
        if ($hapticEnabled)
            VibrationHelper.vibrateLight($context, true);
        return Unit.INSTANCE;
    }

}
