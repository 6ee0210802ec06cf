/*
 * Resumption object for ReorderAlbumsAction.reorder, carrying public fraction, time, result and
 * label slots.
 */
package app.album;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedContinuation extends ContinuationImpl {

    public float fraction;
    public long timeMillis;
    public Object result;
    public int label;

    public TimedContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit, then re-enters reorder with null, 0 and 0 and itself as the
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return ReorderAlbumsAction.reorder(null, 0.0F, 0L, this);
    }
}
