/*
 * Runs as a one-step coroutine that applies colorMode to a window through Window.setColorMode, and
 * does nothing when the window is null. Each invoke builds a fresh instance through create and
 * runs it straight away with Unit as the starting result.
 */
package app.ui.screens2;

import android.view.Window;

public final class SetWindowColorModeJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int colorMode;
    public final Window window;

    public SetWindowColorModeJob(Window window, int colorMode, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.window = window;
        this.colorMode = colorMode;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new SetWindowColorModeJob(this.window, this.colorMode, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SetWindowColorModeJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure handed in as the result is rethrown before the window is touched.
        kotlin.ResultKt.throwOnFailure(result);
        Window window = this.window;
        // A null window is accepted and simply skips the call.
        if (window != null) {
            // Window.setColorMode was added in Android API level 26, so this call needs a device
            // at that level or above.
            window.setColorMode(this.colorMode);
        }
        return kotlin.Unit.INSTANCE;
    }
}
