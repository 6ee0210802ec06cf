/*
 * Ties one back-event channel to one coroutine launched in the caller's scope at construction.
 * PredictiveBackCallback creates instances, calls l and g on events, and calls cancelPending to
 * stop both together.
 */
package app.backgesture;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class BackCallbackJob {
    /**
     * PredictiveBackCallback sets this to false once a() or b() has finished with the instance,
     * and b() replaces any instance whose flag is false.
     */
    public boolean enabled;
    public final kotlinx.coroutines.channels.Channel events;
    public final Job job;

    public BackCallbackJob(CoroutineScope coroutineScope, boolean z, kotlin.jvm.functions.Function2 composableContent, PredictiveBackCallback predictiveBackCallback) {
        this.enabled = z;
        // Senders suspend when the buffer is full instead of dropping events.
        this.events = kotlinx.coroutines.channels.ChannelKt.Channel(-2, kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
        this.job = BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CancelHandler(predictiveBackCallback, composableContent, this, null));
    }

    public final void cancelPending() {
        // The channel is cancelled first, which discards queued events; the job is then cancelled
        // with no cause.
        this.events.cancel(new CancellationException("onBack cancelled"));
        this.job.cancel((java.util.concurrent.CancellationException) null);
    }
}
