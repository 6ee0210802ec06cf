/*
 * Carries the suspended state of SwipeStateUtils.animateSwipe from one resumption to the next. Its
 * fields have the types that call works with: floats, flags, a list, animatables, mutable states,
 * the coroutine scope, a callback, a PreloadManager, a Context and a Throwable. The result and
 * label fields record what the last suspension returned and the point to continue from.
 */
package app.ui.components;

import android.content.Context;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;

import app.preload.PreloadManager;

import java.util.List;

// Continuation state of SwipeStateUtils.animateSwipe
public final class AnimationSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public float F$0;
    public float F$1;
    public boolean Z$0;
    public boolean Z$1;
    public Object result;
    public int label;
    public List L$0;
    public Animatable L$1;
    public Animatable L$2;
    public Animatable L$3;
    public Animatable L$4;
    public Animatable L$5;
    public Animatable L$6;
    public kotlinx.coroutines.CoroutineScope L$7;
    public kotlin.jvm.functions.Function1 L$8;
    public Animatable L$9;
    public Animatable L$10;
    public Animatable L$11;
    public Animatable L$12;
    public Animatable L$13;
    public Animatable L$14;
    public MutableState L$15;
    public MutableState L$16;
    public MutableState L$17;
    public MutableState L$18;
    public PreloadManager L$19;
    public Context L$20;
    public MutableState L$21;
    public MutableState L$22;
    public Throwable L$23;
    public int I$0;

    public AnimationSuspendContinuation(kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit of label is set before animateSwipe is entered again. Every other argument
        // is passed as null, zero or false, so the values needed to continue must come from this
        // object's fields.
        this.label |= Integer.MIN_VALUE;
        return SwipeStateUtils.animateSwipe(null, null, null, null, null, null, null, null, null, null, null, 0, 0.0F, null, null, null, null, null, 0.0F, null, null, null, null, null, null, null, false, false, null, null, this);
    }
}
