package app.ui.components;

import androidx.compose.ui.focus.FocusRequester;

/**
 * Coroutine body that requests focus on the FocusRequester stored in $pagerState.
 */
public final class FocusRequestContinuation extends p0.i_2 implements w0.e_2 {
    public final FocusRequester $pagerState;

    public FocusRequestContinuation(FocusRequester focusRequester, n0.c_2 continuation) {
        super(2, continuation);
        this.$pagerState = focusRequester;
    }

    @Override
    public final n0.c_2 create(Object obj, n0.c_2 continuation) {
        // create builds a fresh instance around the same requester, so each launch runs on its
        // own.
        return new FocusRequestContinuation(this.$pagerState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FocusRequestContinuation) create((F0.D_2) obj, (n0.c_2) obj2)).invokeSuspend(j0.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o0.a coroutineSingletons = o0.a.COROUTINE_SUSPENDED;
        a1.c_2.s(obj);
        this.$pagerState.requestFocus();
        return j0.n_2.a;
    }
}
