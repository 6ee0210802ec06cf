package app.backgesture;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class BackCallbackJob {
    public boolean enabled;
    public final H0.c_2 events;
    public final Job job;

    public BackCallbackJob(CoroutineScope coroutineScope, boolean z, kotlin.jvm.functions.Function2 composableContent, PredictiveBackCallback predictiveBackCallback) {
        this.enabled = z;
        // events must be assigned before job starts, because the handler is given this.
        this.events = H0.j_2.a(-2, 4, H0.a.SUSPEND);
        this.job = BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CancelHandler(predictiveBackCallback, composableContent, this, null));
    }

    public final void cancelPending() {
        // Stops events and then job. The instance is not restarted after this.
        this.events.g(new CancellationException("onBack cancelled"), true);
        this.job.cancel((java.util.concurrent.CancellationException) null);
    }
}
