package app.ui.components;

import androidx.compose.runtime.MutableFloatState;

/**
 * Coroutine body that writes two captured floats into two float states.
 */
public final class SetFloatStatesContinuation extends p0.i_2 implements w0.e_2 {
    public final MutableFloatState $progressMillis$delegate;
    public final MutableFloatState $totalArcLength$delegate;
    public final float $transitionX;
    public final float $transitionY;

    public SetFloatStatesContinuation(float f, float f2, MutableFloatState mutableFloatState, MutableFloatState mutableFloatState2, n0.c_2 continuation) {
        super(2, continuation);
        this.$transitionX = f;
        this.$transitionY = f2;
        this.$totalArcLength$delegate = mutableFloatState;
        this.$progressMillis$delegate = mutableFloatState2;
    }

    @Override
    public final n0.c_2 create(Object obj, n0.c_2 continuation) {
        return new SetFloatStatesContinuation(this.$transitionX, this.$transitionY, this.$totalArcLength$delegate, this.$progressMillis$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetFloatStatesContinuation) create((F0.D_2) obj, (n0.c_2) obj2)).invokeSuspend(j0.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o0.a coroutineSingletons = o0.a.COROUTINE_SUSPENDED;
        a1.c_2.s(obj);
        // The pairing is by position: $transitionX goes to $totalArcLength$delegate and
        // $transitionY to $progressMillis$delegate. Both are written in one step with no
        // suspension between them.
        this.$totalArcLength$delegate.setFloatValue(this.$transitionX);
        this.$progressMillis$delegate.setFloatValue(this.$transitionY);
        return j0.n_2.a;
    }
}
