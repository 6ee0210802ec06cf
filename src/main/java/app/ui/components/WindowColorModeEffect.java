/*
 * Cleanup object returned to a Compose DisposableEffect: when the effect leaves the composition or
 * its keys change, dispose sets the stored window's color mode back to the saved value. The
 * variant is stored but does not change what dispose does.
 */
package app.ui.components;

import android.view.Window;

import androidx.compose.runtime.DisposableEffectResult;

public final class WindowColorModeEffect implements DisposableEffectResult {
    public final int variant;
    public final Window $window;
    public final int $originalMode;

    /**
     * The window may be null, and then dispose does nothing. Window.setColorMode exists from API
     * level 26, so the saved mode must be a value that call accepts.
     */
    public WindowColorModeEffect(Window window, int originalMode, int variant) {
        this.variant = variant;
        this.$window = window;
        this.$originalMode = originalMode;
    }

    @Override
    public final void dispose() {
        // Every variant restores the window's original color mode.
        switch (this.variant) {
            case 0:
                {
                    Window window = this.$window;
                    if (window != null) {
                        window.setColorMode(this.$originalMode);
                    }
                    return;
                }
            case 1:
                {
                    Window window = this.$window;
                    if (window != null) {
                        window.setColorMode(this.$originalMode);
                    }
                    return;
                }
            default:
                {
                    Window window = this.$window;
                    if (window != null) {
                        window.setColorMode(this.$originalMode);
                    }
                    return;
                }
        }
    }
}
