/*
 * Disposal result for two bitmap loads: it cancels both load jobs held in Compose state and
 * recycles both bitmaps. With kind 0 the recycled bitmaps stay in their states. Any other kind
 * also writes null back into both bitmap states. Jobs are cancelled before any bitmap is touched,
 * so the loaders are told to stop first, but cancel does not wait for them to finish.
 */
package app.ui.components;

import android.graphics.Bitmap;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.Job;

/**
 * Selects the cleanup variant; only 0 differs from the other values.
 */
public final class BitmapLoadDisposable implements DisposableEffectResult {
    public final int kind;
    /**
     * Any of these four states may hold null when its job or bitmap was never set, and every step
     * below skips nulls.
     */
    public final MutableState firstJob;
    public final MutableState secondJob;
    public final MutableState firstBitmap;
    public final MutableState secondBitmap;

    public BitmapLoadDisposable(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, int kind) {
        this.kind = kind;
        this.firstJob = mutableState;
        this.secondJob = mutableState2;
        this.firstBitmap = mutableState3;
        this.secondBitmap = mutableState4;
    }

    @Override
    public final void dispose() {
        // Both locals are shared by the branches: job ends up holding the second job and
        // mutableState the second bitmap state.
        Job job;
        MutableState mutableState;
        switch (this.kind) {
            case 0:
                Job job2 = (Job) this.firstJob.getValue();
                if (job2 != null) {
                    job2.cancel((java.util.concurrent.CancellationException) null);
                }
                job = (Job) this.secondJob.getValue();
                if (job != null) {
                    job.cancel((java.util.concurrent.CancellationException) null);
                }
                Bitmap bitmap = (Bitmap) this.firstBitmap.getValue();
                // The isRecycled check matters when dispose runs again with kind 0, because the
                // recycled bitmap is still in its state and would otherwise be recycled a second
                // time.
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                mutableState = this.secondBitmap;
                Bitmap bitmap4 = (Bitmap) mutableState.getValue();
                if (bitmap4 != null && !bitmap4.isRecycled()) {
                    bitmap4.recycle();
                }
                // this variant leaves the recycled bitmaps in their states
                break;
            default:
                Job job3 = (Job) this.firstJob.getValue();
                if (job3 != null) {
                    job3.cancel((java.util.concurrent.CancellationException) null);
                }
                job = (Job) this.secondJob.getValue();
                if (job != null) {
                    job.cancel((java.util.concurrent.CancellationException) null);
                }
                MutableState mutableState2 = this.firstBitmap;
                Bitmap bitmap2 = (Bitmap) mutableState2.getValue();
                if (bitmap2 != null && !bitmap2.isRecycled()) {
                    bitmap2.recycle();
                }
                // Clearing the state after recycling stops later reads from getting a recycled
                // bitmap, which throws if drawn.
                mutableState2.setValue(null);
                mutableState = this.secondBitmap;
                Bitmap bitmap3 = (Bitmap) mutableState.getValue();
                if (bitmap3 != null && !bitmap3.isRecycled()) {
                    bitmap3.recycle();
                }
                mutableState.setValue(null);
                break;
        }
    }
}
