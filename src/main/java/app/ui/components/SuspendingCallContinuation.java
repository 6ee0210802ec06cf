/*
 * Resume point for BitmapTransitionState.runTransition. Its fields hold that method's saved values
 * between suspensions, and invokeSuspend stores the resume value and calls runTransition again
 * with this object as the continuation.
 */
package app.ui.components;

public final class SuspendingCallContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlin.jvm.functions.Function0 onDone;
    public final BitmapTransitionState runner;
    public Object that;
    public int this$0;
    public float this$1;
    public float this$2;
    public float velocity;
    public int I$0;

    public SuspendingCallContinuation(BitmapTransitionState bitmapTransitionState, kotlin.coroutines.jvm.internal.ContinuationImpl continuationBase) {
        super(continuationBase);
        this.runner = bitmapTransitionState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value is kept in that; invokeSuspend itself does not read it.
        this.that = obj;
        // Mark this continuation as resumed before re-entering the transition.
        this.this$0 |= Integer.MIN_VALUE;
        return this.runner.runTransition(null, null, 0.0f, 0.0f, 0.0f, null, 0, null, this);
    }
}
