package app.backgesture;

import java.util.concurrent.CancellationException;

import F0.D_2;
import F0.G_2;
import F0.z0_2;

public final class BackCallbackJob {
    public boolean enabled;
    public final H0.c_2 events;
    public final z0_2 job;

    public BackCallbackJob(D_2 coroutineScope, boolean z, w0.e_2 composableContent, PredictiveBackCallback predictiveBackCallback) {
        this.enabled = z;
        // events must be assigned before job starts, because the handler is given this.
        this.events = H0.j_2.a(-2, 4, H0.a.SUSPEND);
        this.job = G_2.u(coroutineScope, null, new CancelHandler(predictiveBackCallback, composableContent, this, null), 3);
    }

    public final void cancelPending() {
        // Stops events and then job. The instance is not restarted after this.
        this.events.g(new CancellationException("onBack cancelled"), true);
        this.job.cancel(null);
    }
}
