/*
 * Coroutine body that passes a fixed index to an optional callback and then, if haptics are on,
 * gives a light vibration. It never suspends; invoke copies it through create and runs the copy
 * once.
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

public final class IndexCallbackJob extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final Function1 $callback;
    public final int $index;
    public final boolean $hapticEnabled;
    public final Context $context;

    public IndexCallbackJob(Function1 $callback, int $index, boolean $hapticEnabled, Context $context, Continuation $completion) {
        super(2, $completion);
        this.$callback = $callback;
        this.$index = $index;
        this.$hapticEnabled = $hapticEnabled;
        this.$context = $context;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // The scope argument is dropped; only the captured callback, index, flag and context are
        // copied.
        return new IndexCallbackJob($callback, $index, $hapticEnabled, $context, $completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((IndexCallbackJob)create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure($result);
        // The index is boxed to an Integer for the call. A null callback is skipped but the
        // vibration still follows, and if the callback throws, the vibration does not happen.
        if ($callback != null)
            $callback.invoke($index);
        if ($hapticEnabled)
            VibrationHelper.vibrateLight($context, true);
        return Unit.INSTANCE;
    }

}
