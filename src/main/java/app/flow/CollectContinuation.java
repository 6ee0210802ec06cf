/*
 * Saves the suspended state of ProgressCollector.collect between resumptions: invokeSuspend
 * records the resumed value in result and calls collect again with null as its first argument and
 * this object as its continuation.
 */
package app.flow;

public final class CollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public float scale;
    public Object result;
    public int label;

    public final ProgressCollector instance;

    public CollectContinuation(ProgressCollector instance, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.instance = instance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks this continuation as resumed for the collector
        this.label |= Integer.MIN_VALUE;
        return instance.collect(null, this);
    }
}
