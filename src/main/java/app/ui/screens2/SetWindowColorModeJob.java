package app.ui.screens2;

import android.view.Window;

/**
 * Coroutine job that applies colorMode to the given window.
 */
public final class SetWindowColorModeJob extends p0.i_2 implements w0.e_2 {
    public final int colorMode;
    public final Window window;

    public SetWindowColorModeJob(Window window, int colorMode, n0.c_2 completion) {
        super(2, completion);
        this.window = window;
        this.colorMode = colorMode;
    }

    /**
     * Builds a fresh job with the same window and mode for each new completion.
     */
    @Override
    public final n0.c_2 create(Object value, n0.c_2 completion) {
        return new SetWindowColorModeJob(this.window, this.colorMode, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SetWindowColorModeJob) create((F0.D_2) scope, (n0.c_2) completion)).invokeSuspend(j0.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        o0.a coroutineSingletons = o0.a.COROUTINE_SUSPENDED;
        a1.c_2.s(result);
        Window window = this.window;
        // A null window makes the job a no-op. Window.setColorMode exists only from API 26 on.
        if (window != null) {
            window.setColorMode(this.colorMode);
        }
        return j0.n_2.a;
    }
}
