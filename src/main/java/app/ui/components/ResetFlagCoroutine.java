/*
 * Coroutine body that writes false to flagState and then null to selectedState, in that order,
 * with no suspension in between. create gives each launch a fresh instance bound to the same two
 * states. invoke builds that instance and runs its body at once with Unit, and invokeSuspend
 * rethrows any failure passed in before either write happens.
 */
package app.ui.components;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetFlagCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState flagState;
    public final MutableState selectedState;

    public ResetFlagCoroutine(MutableState flagState, MutableState selectedState, Continuation continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, continuation);
        this.flagState = flagState;
        this.selectedState = selectedState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetFlagCoroutine(flagState, selectedState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope to pass the cast, but create ignores it and
        // keeps only the continuation.
        Object resultSyntheticReset = create((CoroutineScope) obj, (Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ((ResetFlagCoroutine) resultSyntheticReset).invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        flagState.setValue(Boolean.FALSE);
        selectedState.setValue(null);
        return kotlin.Unit.INSTANCE;
    }
}
