/*
 * Unregisters a DownloadCompleteReceiver from its context when the effect is disposed.
 */
package app.ui.screens2;

import android.content.Context;

import androidx.compose.runtime.DisposableEffectResult;

public final class ReceiverDisposable implements DisposableEffectResult {
    public final Context context;
    public final DownloadCompleteReceiver receiver;

    public ReceiverDisposable(Context context, DownloadCompleteReceiver downloadCompleteReceiver) {
        this.context = context;
        this.receiver = downloadCompleteReceiver;
    }

    @Override
    public final void dispose() {
        // Any Exception from unregisterReceiver, such as the one for a receiver that is not
        // registered, is swallowed so disposal goes on.
        try {
            this.context.unregisterReceiver(this.receiver);
        } catch (Exception unused) {
        }
    }
}
