/*
 * Coroutine body that resets dataState through AnimationStateUtils.reset and then sets
 * selectedState to null, in that order, with no suspension in between. create gives each launch a
 * fresh instance bound to the same two states. invoke builds that instance and runs its body at
 * once with Unit, and invokeSuspend rethrows any failure passed in before touching state.
 */
package app.ui.components;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetDataCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState dataState;
    public final MutableState selectedState;

    public ResetDataCoroutine(MutableState dataState, MutableState selectedState, Continuation continuation) {
        // Arity 2 matches the (scope, continuation) pair that invoke receives.
        super(2, continuation);
        this.dataState = dataState;
        this.selectedState = selectedState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetDataCoroutine(dataState, selectedState, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope to pass the cast, but create ignores it and
        // keeps only the continuation.
        Object resultSyntheticReset = create((CoroutineScope) obj, (Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        ((ResetDataCoroutine) resultSyntheticReset).invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        AnimationStateUtils.reset(dataState);
        selectedState.setValue(null);
        return kotlin.Unit.INSTANCE;
    }
}
