/*
 * Suspend body that sets a boolean state to FALSE and then a float state to 1.0. It never suspends
 * and returns Unit.
 */
package app.ui.components;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

public final class ResetStateContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableFloatState $currentTextureIndex$delegate;
    public final MutableState $drmManager$delegate;

    /**
     * Takes the boolean state first and the float state second; create passes them back in the
     * same order.
     */
    public ResetStateContinuation(MutableState mutableState, MutableFloatState mutableFloatState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$drmManager$delegate = mutableState;
        this.$currentTextureIndex$delegate = mutableFloatState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // The scope argument is dropped because the body reads no scope.
        return new ResetStateContinuation(this.$drmManager$delegate, this.$currentTextureIndex$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetStateContinuation) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // The boolean state is written first, then the float.
        this.$drmManager$delegate.setValue(Boolean.FALSE);
        // Fixed value 1.0 on every run, whatever the state held before.
        this.$currentTextureIndex$delegate.setFloatValue(1.0f);
        return kotlin.Unit.INSTANCE;
    }
}
