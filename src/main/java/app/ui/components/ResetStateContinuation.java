package app.ui.components;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

/**
 * Coroutine body that puts two states back to fixed values: the flag becomes false and the float
 * becomes 1.0.
 */
public final class ResetStateContinuation extends p0.i_2 implements w0.e_2 {
    public final MutableFloatState $currentTextureIndex$delegate;
    public final MutableState $drmManager$delegate;

    public ResetStateContinuation(MutableState mutableState, MutableFloatState mutableFloatState, n0.c_2 continuation) {
        super(2, continuation);
        this.$drmManager$delegate = mutableState;
        this.$currentTextureIndex$delegate = mutableFloatState;
    }

    @Override
    public final n0.c_2 create(Object obj, n0.c_2 continuation) {
        return new ResetStateContinuation(this.$drmManager$delegate, this.$currentTextureIndex$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetStateContinuation) create((F0.D_2) obj, (n0.c_2) obj2)).invokeSuspend(j0.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o0.a coroutineSingletons = o0.a.COROUTINE_SUSPENDED;
        a1.c_2.s(obj);
        // Both writes happen in one step, so nothing observes the flag cleared while the float
        // still holds its old value.
        this.$drmManager$delegate.setValue(Boolean.FALSE);
        this.$currentTextureIndex$delegate.setFloatValue(1.0f);
        return j0.n_2.a;
    }
}
