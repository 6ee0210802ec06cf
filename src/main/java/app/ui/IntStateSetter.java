/*
 * Wraps a MutableIntState as a one-argument callback that unboxes its Integer argument and writes
 * it into the state, returning Unit; both switch branches write the value the same way.
 */
package app.ui;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntStateSetter implements Function1 {
    public final int kind;
    public final MutableIntState state;

    public IntStateSetter(MutableIntState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        // The argument must be a non-null Integer; anything else fails at this cast or unboxing.
        int value = (Integer) obj;
        MutableIntState state = this.state;
        switch (kind) {
            case 0:
                state.setIntValue(value);
                return unit;
            default:
                state.setIntValue(value);
                return unit;
        }
    }
}
