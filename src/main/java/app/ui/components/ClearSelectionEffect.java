package app.ui.components;

import androidx.compose.runtime.MutableState;

/**
 * Coroutine that hides the view and clears the selection each time it is launched.
 */
public final class ClearSelectionEffect extends p0.i_2 implements w0.e_2 {
    public final MutableState<Boolean> visibleState;
    public final MutableState selectedState;

    public ClearSelectionEffect(MutableState<Boolean> visibleState, MutableState selectedState, n0.c_2 continuation) {
        this.visibleState = visibleState;
        this.selectedState = selectedState;
        super(2, continuation);
    }

    @Override
    public final n0.c_2 create(Object value, n0.c_2 $completion) {
        // The incoming value is ignored, and both states are shared with the new instance.
        return new ClearSelectionEffect(this.visibleState, this.selectedState, $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ClearSelectionEffect) create(p1, (n0.c_2) p2)).invokeSuspend(j0.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        o0.a suspended = o0.a.COROUTINE_SUSPENDED;
        a1.c_2.s($result);
        this.visibleState.setValue(Boolean.FALSE);
        // The selection becomes null, so readers of selectedState must accept null.
        this.selectedState.setValue(null);
        return j0.n_2.a;
    }
}
