/*
 * Carries the dark-theme flag through the composition. TabulaTheme provides it, and it reads false
 * where no provider is above.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

/** Whether the app draws its dark theme. */
object DarkThemeLocal {
    /**
     * Static, so changing the provided value recomposes the whole subtree under the provider.
     */
    @JvmField
    val LocalDarkTheme: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { false }

    val current: Boolean
        @Composable
        @ReadOnlyComposable
        get() = LocalDarkTheme.current
}
