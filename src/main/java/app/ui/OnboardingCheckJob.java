/*
 * Reads the has_completed_onboarding flag from the SettingsStore's preferences and, when it is
 * true, writes false to the given state. When the flag is false or missing, the state is left
 * untouched. The body never suspends and returns Unit.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import app.settings.SettingsStore;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

public final class OnboardingCheckJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingsStore $prefs;
    public final MutableState $completedState;

    public OnboardingCheckJob(SettingsStore settingsStore, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.$prefs = settingsStore;
        this.$completedState = mutableState;
    }

    @Override
    public final Continuation create(Object it, Continuation onCleaned) {
        return new OnboardingCheckJob(this.$prefs, this.$completedState, onCleaned);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((OnboardingCheckJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before the preferences are read.
        ResultKt.throwOnFailure(obj);
        // getBoolean returns the default false when the key is absent, so a store that has never
        // saved the flag leaves the state as it was.
        if (this.$prefs.prefs.getBoolean("has_completed_onboarding", false)) {
            this.$completedState.setValue(Boolean.FALSE);
        }
        return Unit.INSTANCE;
    }
}
