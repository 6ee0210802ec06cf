package app.ui.screens2;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

/**
 * Effect that resets the progress indicator whenever it is launched.
 */
public final class ProgressFadeEffect extends p0.i_2 implements w0.e_2 {
    public final MutableState visible;
    public final MutableFloatState progress;

    public ProgressFadeEffect(MutableState mutableState, MutableFloatState mutableFloatState, n0.c_2 continuation) {
        super(2, continuation);
        this.visible = mutableState;
        this.progress = mutableFloatState;
    }

    @Override
    public final n0.c_2 create(Object obj, n0.c_2 continuation) {
        return new ProgressFadeEffect(this.visible, this.progress, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ProgressFadeEffect) create((F0.D_2) coroutineScope, (n0.c_2) continuation)).invokeSuspend(j0.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o0.a coroutineSingletons = o0.a.COROUTINE_SUSPENDED;
        a1.c_2.s(obj);
        // The indicator is hidden before progress is set to 1.0, so there is no frame where it
        // shows a full bar.
        this.visible.setValue(false);
        this.progress.setFloatValue(1.0f);
        return j0.n_2.a;
    }
}
