package app.ui.components;

import androidx.compose.runtime.MutableState;

/**
 * Coroutine body that resets the state in $animatedProgress$delegate and clears the stored camera
 * file path.
 */
public final class ClearSelectionContinuation extends p0.i_2 implements w0.e_2 {
    public final MutableState $animatedProgress$delegate;
    public final MutableState $cameraFilePath$delegate;

    public ClearSelectionContinuation(MutableState mutableState, MutableState mutableState2, n0.c_2 continuation) {
        super(2, continuation);
        this.$animatedProgress$delegate = mutableState;
        this.$cameraFilePath$delegate = mutableState2;
    }

    @Override
    public final n0.c_2 create(Object obj, n0.c_2 continuation) {
        return new ClearSelectionContinuation(this.$animatedProgress$delegate, this.$cameraFilePath$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClearSelectionContinuation) create((F0.D_2) obj, (n0.c_2) obj2)).invokeSuspend(j0.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o0.a coroutineSingletons = o0.a.COROUTINE_SUSPENDED;
        a1.c_2.s(obj);
        MutableState mutableState = this.$animatedProgress$delegate;
        // The reset comes first and the path is cleared after it. Both happen in the same step,
        // with no suspension between them.
        SelectionStates.reset(mutableState);
        // Setting the value to null means no camera file path is stored.
        this.$cameraFilePath$delegate.setValue(null);
        return j0.n_2.a;
    }
}
