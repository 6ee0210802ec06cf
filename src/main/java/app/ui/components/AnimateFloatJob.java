/*
 * Coroutine body that writes two fixed floats into two Compose float states in one step, with no
 * suspension. Each call to invoke builds a fresh copy through create and runs that copy with Unit,
 * so one instance can be launched many times.
 */
package app.ui.components;

import androidx.compose.runtime.MutableFloatState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AnimateFloatJob extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final float startValue;
    public final float endValue;
    public final MutableFloatState animatedStart;
    public final MutableFloatState animatedEnd;

    public AnimateFloatJob(float startValue, float endValue, MutableFloatState animatedStart, MutableFloatState animatedEnd, Continuation $completion) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, $completion);
        this.startValue = startValue;
        this.endValue = endValue;
        this.animatedStart = animatedStart;
        this.animatedEnd = animatedEnd;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        var startValue = this.startValue;
        var endValue = this.endValue;
        var animatedStart = this.animatedStart;
        var animatedEnd = this.animatedEnd;
        return new AnimateFloatJob(startValue, endValue, animatedStart, animatedEnd, $completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((AnimateFloatJob)create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so neither state is written in
        // that case.
        ResultKt.throwOnFailure($result);
        animatedStart.setFloatValue(startValue);
        animatedEnd.setFloatValue(endValue);
        return Unit.INSTANCE;
    }

}
