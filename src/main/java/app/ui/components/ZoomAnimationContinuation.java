/*
 * Carries the suspended state of AnimationStateUtils.animateZoom between resumptions. The numbered
 * I$, L$, F$ and Z$ fields hold its saved ints, objects, floats and boolean. label tracks where it
 * stopped, and result receives the value it resumes with.
 */
package app.ui.components;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;

public final class ZoomAnimationContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int I$4;
    public Animatable L$0;
    public Function1 L$1;
    public Animatable L$2;
    public Animatable L$3;
    public Animatable L$4;
    public Animatable L$5;
    public MutableState L$6;
    public MutableState L$7;
    public MutableFloatState L$8;
    public float F$0;
    public float F$1;
    public float F$2;
    public float F$3;
    public boolean Z$0;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks the next animateZoom call as a resumption of this
        // continuation, so it continues from the saved fields and label.
        this.label |= Integer.MIN_VALUE;
        return AnimationStateUtils.animateZoom(0, null, null, 0.0f, null, null, null, null, null, null, 0.0f, 0, false, null, null, null, null, 0, this);
    }

    public ZoomAnimationContinuation(Continuation continuation) {
        super(continuation);
    }
}
