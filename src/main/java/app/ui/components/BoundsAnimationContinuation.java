/*
 * Keeps the suspended state of AnimationStateUtils.animateBoundsPage between suspensions: the L$,
 * I$ and J$ fields hold its local values, and label records where it stopped. invokeSuspend stores
 * the resumed value in result and re-enters that function with null and zero arguments, so the
 * function must take its state from this object rather than from its parameters.
 */
package app.ui.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Rect;

public final class BoundsAnimationContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public State L$0;
    public MutableState L$1;
    public Rect L$2;
    public Long L$3;
    public int I$0;
    public long J$0;
    public long J$1;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return AnimationStateUtils.animateBoundsPage(null, null, 0, 0L, this);
    }

    public BoundsAnimationContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }
}
