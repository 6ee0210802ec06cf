/*
 * Disposal result that cancels every c_2 held in the b collection of a back callback. kind decides
 * how the callback is read: 0 as ComposeBackCallback, any other value as PredictiveBackCallback.
 */
package app.backgesture;

import androidx.compose.runtime.DisposableEffectResult;

import app.activity.c_2;
import app.activity.u_2;

import java.util.Iterator;

public final class CallbackCancelDisposable implements DisposableEffectResult {
    public final int kind;
    public final u_2 callback;

    public CallbackCancelDisposable(u_2 backCallback, int i) {
        this.kind = i;
        this.callback = backCallback;
    }

    @Override
    public final void dispose() {
        // kind must match the callback's real class, or the cast throws ClassCastException when
        // dispose runs.
        switch (this.kind) {
            case 0:
                Iterator it = ((ComposeBackCallback) this.callback).b.iterator();
                while (it.hasNext()) {
                    ((c_2) it.next()).cancel();
                }
                break;
            default:
                Iterator it2 = ((PredictiveBackCallback) this.callback).b.iterator();
                while (it2.hasNext()) {
                    ((c_2) it2.next()).cancel();
                }
                break;
        }
    }
}
