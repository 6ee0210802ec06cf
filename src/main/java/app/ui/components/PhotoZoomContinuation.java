/*
 * Holds the saved progress of a suspended SwipeStateUtils.updateState call. The L$, F$, I$ and Z$
 * fields keep object, float, int and boolean locals across a suspension. label records where to
 * resume, and result holds the value delivered on resumption. When the awaited step finishes,
 * invokeSuspend stores that value and calls updateState again with this object as its
 * continuation.
 */
package app.ui.components;

import android.content.Context;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;

import java.util.List;

public final class PhotoZoomContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public MutableState L$0;
    public MutableState L$1;
    public Throwable L$2;
    public float F$0;
    public float F$1;
    public int I$0;
    public boolean Z$0;
    public boolean Z$1;
    public Object result;
    /**
     * label holds the resume point inside updateState. The sign bit set in invokeSuspend is added
     * on top of that point.
     */
    public int label;
    public Animatable L$3;
    public Animatable L$4;
    public Animatable L$5;
    public Animatable L$6;
    public Animatable L$7;
    public Animatable L$8;
    public Animatable L$9;
    public kotlinx.coroutines.CoroutineScope L$10;
    public List L$11;
    public kotlin.jvm.functions.Function1 L$12;
    public Animatable L$13;
    public Animatable L$14;
    public Animatable L$15;
    public Animatable L$16;
    public Animatable L$17;
    public Animatable L$18;
    public Animatable L$19;
    public Animatable L$20;
    public MutableState L$21;
    public MutableState L$22;
    public MutableState L$23;
    public MutableState L$24;
    public MutableState L$25;
    public MutableState L$26;
    public Context L$27;

    public PhotoZoomContinuation(kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption for the state machine
        this.label |= Integer.MIN_VALUE;
        // Only this continuation carries data into the call; every other argument is null, zero or
        // false. updateState resumes from the locals saved in the fields above.
        return SwipeStateUtils.updateState(null, null, null, null, null, null, null, 0.0f, null, null, null, null, null, null, 0, null, null, null, null, null, null, 0.0f, null, null, null, null, null, null, null, null, null, false, false, null, null, this);
    }
}
