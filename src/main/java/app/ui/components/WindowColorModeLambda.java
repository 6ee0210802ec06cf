/*
 * Suspend lambda that, when run, applies the stored color mode to an Android Window through
 * setColorMode, doing nothing if the window is null.
 */
package app.ui.components;

import android.view.Window;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Mengatur color mode window di kode platform (Android).
 */
public final class WindowColorModeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Window window;
    public final int colorMode;

    public WindowColorModeLambda(Window window, int colorMode, Continuation completion) {
        super(2, completion);
        this.window = window;
        this.colorMode = colorMode;
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        // Each start gets a new instance with the same window and mode, bound to its completion.
        return new WindowColorModeLambda(this.window, this.colorMode, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the window is touched.
        kotlin.ResultKt.throwOnFailure(result);
        Window window = this.window;
        // The null check lets callers pass no window; the mode is then dropped without error.
        if (window != null) {
            window.setColorMode(this.colorMode);
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((WindowColorModeLambda)this.create((kotlinx.coroutines.CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }

}
