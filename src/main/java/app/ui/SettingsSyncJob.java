/*
 * Copies two Compose states into VibrationHelper's static settings. The Boolean state becomes
 * enabled, and the slider value, clamped to 0 through 100, becomes strength. Because both are
 * static fields, every later VibrationHelper call sees the values from the latest run. The body
 * never suspends.
 */
package app.ui;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import app.permissions.VibrationHelper;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.ranges.RangesKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

public final class SettingsSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $enabledState;
    public final MutableIntState $sliderState;

    public SettingsSyncJob(MutableState mutableState, MutableIntState mutableIntState, Continuation continuation) {
        super(2, continuation);
        this.$enabledState = mutableState;
        this.$sliderState = mutableIntState;
    }

    @Override
    public final Continuation create(Object it, Continuation onCleaned) {
        return new SettingsSyncJob(this.$enabledState, this.$sliderState, onCleaned);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SettingsSyncJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A null value in the Boolean state throws NullPointerException on unboxing, before either
        // static field changes.
        boolean booleanValue = ((Boolean) this.$enabledState.getValue()).booleanValue();
        int intValue = this.$sliderState.getIntValue();
        // enabled is written before strength, so code reading between the two writes can see the
        // new flag with the old strength.
        VibrationHelper.enabled = booleanValue;
        // Strength is stored as RangesKt.m of the slider value with the bounds 0 and 100, not as the
        // raw slider value.
        VibrationHelper.strength = RangesKt.coerceIn(intValue, 0, 100);
        return Unit.INSTANCE;
    }
}
