/*
 * Disposal result with nothing to release; dispose does nothing.
 */
package app.ui.screens2;

import androidx.compose.runtime.DisposableEffectResult;

public final class NoOpDisposable implements DisposableEffectResult {
    @Override
    public final void dispose() {
    }
}
