/*
 * Suspend lambda that sets the stored MutableState to true once its float value is above 1.5, and
 * never sets it back to false.
 */
package app.ui.components;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Menyimpan hasil pengecekan ambang batas dalam MutableState.
 */
public final class ThresholdStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final float value;
    public final MutableState exceededState;

    public ThresholdStateLambda(float value, MutableState exceededState, Continuation completion) {
        super(2, completion);
        this.value = value;
        this.exceededState = exceededState;
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        // Each start gets a new instance with the same value and state, bound to its completion.
        return new ThresholdStateLambda(this.value, this.exceededState, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The check is strict: 1.5 leaves the state alone while 1.51 sets it, and any value at or
        // below 1.5 makes no change.
        if (this.value > 1.5F) {
            // Writing only while the state is still false avoids another write when it is already
            // true.
            if (!((Boolean)this.exceededState.getValue()).booleanValue()) {
                this.exceededState.setValue(Boolean.TRUE);
            }
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ThresholdStateLambda)this.create((kotlinx.coroutines.CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

}
