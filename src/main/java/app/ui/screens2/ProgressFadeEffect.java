/*
 * Coroutine body that hides an element and sets a progress value to 1.0 in one run, without
 * suspending. create rebinds the same two state holders to a new continuation, and invoke runs
 * invokeSuspend on that copy.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

public final class ProgressFadeEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState visible;
    public final MutableFloatState progress;

    public ProgressFadeEffect(MutableState mutableState, MutableFloatState mutableFloatState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.visible = mutableState;
        this.progress = mutableFloatState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ProgressFadeEffect(this.visible, this.progress, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ProgressFadeEffect) create((kotlinx.coroutines.CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is thrown here, so neither state changes in that case.
        kotlin.ResultKt.throwOnFailure(obj);
        // visible is set to false first, and then progress jumps to its full value of 1.0f.
        this.visible.setValue(false);
        this.progress.setFloatValue(1.0f);
        return kotlin.Unit.INSTANCE;
    }
}
