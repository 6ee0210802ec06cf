/*
 * Coroutine body that applies a color mode to a window once, with no suspension, and skips a null
 * window. invoke copies it through create and runs the copy with Unit.
 */
package app.ui.components;

import android.view.Window;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class WindowColorModeSetter extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final Window $this_AndroidColorMode;
    /**
     * Passed straight to Window.setColorMode; no range check is made here.
     */
    public final int $colorMode;

    public WindowColorModeSetter(Window $this_AndroidColorMode, int $colorMode, Continuation $completion) {
        super(2, $completion);
        this.$this_AndroidColorMode = $this_AndroidColorMode;
        this.$colorMode = $colorMode;
    }

    @Override
    public final Continuation create(Object value, Continuation $completion) {
        // The scope argument is ignored; the window reference is shared with the copy.
        return new WindowColorModeSetter($this_AndroidColorMode, $colorMode, $completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((WindowColorModeSetter)create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume rethrows before the window is touched.
        ResultKt.throwOnFailure($result);
        var w = $this_AndroidColorMode;
        if (w != null)
            w.setColorMode($colorMode);
        return Unit.INSTANCE;
    }

}
