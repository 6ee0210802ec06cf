package app.ui.screens2;

import core.FunctionBase;
import core.UnitValue;
import functions.Action;
import functions.Callback;

/**
 * Variant 0 hands the negated value to a Callback. Variant 1 runs the Action only while the value
 * is false.
 */
public final class ToggleAction implements Action {
    public final int variant;
    public final FunctionBase action;
    public final boolean value;

    public ToggleAction(Callback action, boolean value) {
        this.variant = 0;
        this.action = action;
        this.value = value;
    }

    public ToggleAction(boolean value, Action action) {
        this.variant = 1;
        this.value = value;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                // A stored true yields false, and a stored false yields true.
                Boolean toggled = this.value == false;
                ((Callback)this.action).invoke(toggled);
                return UnitValue.INSTANCE;
            }
        }
        if (!this.value) {
            ((Action)this.action).invoke();
        }
        return UnitValue.INSTANCE;
    }
}
