/*
 * Builds a DisposableEffect body as a function object: invoking it returns a WindowColorModeEffect
 * for the stored window and flags, with kind selecting mode 0, 1 or 2.
 */
package app.ui.components

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

internal class DisposableWindowEffect(
    private val window: Window,
    private val flags: Int,
    private val kind: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Any kind outside 0 and 1, such as 5 or -1, falls through to mode 2.
        return when (kind) {
            0 -> WindowColorModeEffect(window, flags, 0)
            1 -> WindowColorModeEffect(window, flags, 1)
            else -> WindowColorModeEffect(window, flags, 2)
        }
    }
}
