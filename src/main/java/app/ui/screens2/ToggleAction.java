/*
 * Wraps one stored boolean and one callback into a no-argument action, and the constructor used
 * decides how the boolean is applied.
 */
package app.ui.screens2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Variant 0 hands the negated value to a Function1. Variant 1 runs the Function0 only while the value
 * is false.
 */
public final class ToggleAction implements Function0 {
    /**
     * Only the constructors set this: the Function1 form gives 0 and the boolean-first form gives
     * 1.
     */
    public final int variant;
    public final Function action;
    public final boolean value;

    public ToggleAction(Function1 action, boolean value) {
        this.variant = 0;
        this.action = action;
        this.value = value;
    }

    public ToggleAction(boolean value, Function0 action) {
        this.variant = 1;
        this.value = value;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // A stored true sends false and a stored false sends true. The field never
                // changes, so repeated calls always send the same argument.
                Boolean toggled = this.value == false;
                ((Function1)this.action).invoke(toggled);
                return Unit.INSTANCE;
            }
        }
        // Any variant other than 0 falls through the switch to this check.
        if (!this.value) {
            ((Function0)this.action).invoke();
        }
        return Unit.INSTANCE;
    }
}
