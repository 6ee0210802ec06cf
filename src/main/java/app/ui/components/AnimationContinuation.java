/*
 * Continuation object for the suspending SwipeStateUtils.runAnimation: it keeps the label and last
 * result, and its public fields hold values runAnimation can keep across suspensions.
 */
package app.ui.components;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

/**
 * Continuation animasi pendukung.
 */
public final class AnimationContinuation extends ContinuationImpl {
    // Hasil dan label state machine coroutine
    public Object result;
    public int label;

    public AnimationContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this continuation as being resumed before runAnimation is
        // re-entered with it as its last argument, with every other argument null or zero.
        this.label |= Integer.MIN_VALUE;
        return SwipeStateUtils.runAnimation(null, 0.0F, null, null, null, null, null, null, null, null, null, this);
    }

    public float target;

    public Function1 onUpdate;

    public MutableState visibleState;
    public MutableState loadingState;
    public Animatable scale;
    public Animatable offsetX;
    public Animatable offsetY;
    public MutableState errorState;
    public Animatable alpha;
    public Animatable rotation;

    public Throwable error;

}
