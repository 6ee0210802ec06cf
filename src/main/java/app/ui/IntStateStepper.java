/*
 * Wraps a MutableIntState as a no-argument callback that moves the counter by one step, so it can
 * be passed wherever a Function0 handler is expected.
 */
package app.ui;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IntStateStepper implements Function0 {
    public final int kind;
    public final MutableIntState state;

    public IntStateStepper(MutableIntState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    // Kind 0 increments; any other kind decrements without going below zero
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                MutableIntState counter = this.state;
                // No upper bound is checked, so at Integer.MAX_VALUE the addition wraps to
                // Integer.MIN_VALUE.
                counter.setIntValue(counter.getIntValue() + 1);
                return Unit.INSTANCE;
            default:
                MutableIntState current = this.state;
                // The value is checked before writing, so 1 becomes 0 and a further call leaves 0
                // unchanged.
                if (current.getIntValue() > 0) {
                    current.setIntValue(current.getIntValue() - 1);
                }
                return Unit.INSTANCE;
        }
    }
}
