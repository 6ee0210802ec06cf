/*
 * Connects back-callback calls to one shared pending BackCallbackJob. d() cancels any job and
 * starts a fresh one when this.a is set, and c() forwards each event to the job through l. b()
 * calls g on the job, and a() cancels it. scope and onBackAction are read each time a job is
 * created, so they need values before the first job is built.
 */
package app.backgesture;

import kotlinx.coroutines.CoroutineScope;

import app.activity.u_2;

public final class PredictiveBackCallback extends u_2 {
    public CoroutineScope scope;
    public kotlin.jvm.functions.Function2 onBackAction;
    public BackCallbackJob pending;

    public PredictiveBackCallback(boolean z) {
        super(z);
    }

    /**
     * The cancelled job stays referenced but is marked disabled, so the next b() discards it and
     * builds a new one.
     */
    @Override
    public final void a() {
        BackCallbackJob backCallbackJob = this.pending;
        if (backCallbackJob != null) {
            backCallbackJob.cancelPending();
        }
        BackCallbackJob backCallbackJob2 = this.pending;
        if (backCallbackJob2 == null) {
            return;
        }
        backCallbackJob2.enabled = false;
    }

    @Override
    public final void b() {
        BackCallbackJob backCallbackJob = this.pending;
        // A false flag means a() or an earlier b() already finished with this job. An enabled job
        // started by d() is kept, so g reaches the same coroutine that received the c() events.
        if (backCallbackJob != null && !backCallbackJob.enabled) {
            backCallbackJob.cancelPending();
            this.pending = null;
        }
        if (this.pending == null) {
            // Reached only when no enabled job exists; the new job starts disabled.
            this.pending = new BackCallbackJob(this.scope, false, this.onBackAction, this);
        }
        BackCallbackJob backCallbackJob2 = this.pending;
        if (backCallbackJob2 != null) {
            backCallbackJob2.events.g(null, false);
        }
        BackCallbackJob backCallbackJob3 = this.pending;
        if (backCallbackJob3 == null) {
            return;
        }
        backCallbackJob3.enabled = false;
    }

    @Override
    public final void c(androidx.activity.BackEventCompat backEventCompat) {
        super.c(backEventCompat);
        BackCallbackJob backCallbackJob = this.pending;
        if (backCallbackJob != null) {
            backCallbackJob.events.l(backEventCompat);
        }
    }

    @Override
    public final void d(androidx.activity.BackEventCompat backEventCompat) {
        super.d(backEventCompat);
        BackCallbackJob backCallbackJob = this.pending;
        if (backCallbackJob != null) {
            backCallbackJob.cancelPending();
        }
        // The new job starts enabled, so the following b() reuses it instead of replacing it.
        if (this.a) {
            this.pending = new BackCallbackJob(this.scope, true, this.onBackAction, this);
        }
    }
}
