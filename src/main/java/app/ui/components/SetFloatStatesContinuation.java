/*
 * Suspend body that copies two captured floats into two float states: $transitionX goes to
 * $totalArcLength$delegate and $transitionY to $progressMillis$delegate. It never suspends and
 * returns Unit.
 */
package app.ui.components;

import androidx.compose.runtime.MutableFloatState;

public final class SetFloatStatesContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableFloatState $progressMillis$delegate;
    public final MutableFloatState $totalArcLength$delegate;
    /**
     * Captured when the body is built; floats are copied by value, so later changes at the call
     * site do not reach it.
     */
    public final float $transitionX;
    public final float $transitionY;

    /**
     * Argument order is the two floats and then the two states, and create keeps that order when
     * it makes a copy.
     */
    public SetFloatStatesContinuation(float f, float f2, MutableFloatState mutableFloatState, MutableFloatState mutableFloatState2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$transitionX = f;
        this.$transitionY = f2;
        this.$totalArcLength$delegate = mutableFloatState;
        this.$progressMillis$delegate = mutableFloatState2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The scope argument is dropped because the body reads no scope.
        return new SetFloatStatesContinuation(this.$transitionX, this.$transitionY, this.$totalArcLength$delegate, this.$progressMillis$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetFloatStatesContinuation) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The first state is written before the second.
        this.$totalArcLength$delegate.setFloatValue(this.$transitionX);
        this.$progressMillis$delegate.setFloatValue(this.$transitionY);
        return kotlin.Unit.INSTANCE;
    }
}
