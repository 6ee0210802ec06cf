/*
 * Defines the shared palette and typography and the theme composable that wraps every screen.
 */
package app.theme

import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.ui.ComposeLambdaAdapter
import androidx.compose.ui.graphics.Color

/** Dark ink: dark-theme background and light-theme text. */
val InkColor = Color(0xFF1C1C1E)

/** Paper white: light-theme background. */
val PaperColor = Color(0xFFF2F2F7)

val AccentColor = Color(0xFF007AFF)

/**
 * Material's default type scale.
 */
val AppTypography = Typography()

/** The app's theme: [dark] reaches the screens through [DarkThemeLocal] and picks the Material colour scheme. */
@Composable
fun TabulaTheme(dark: Boolean, content: @Composable () -> Unit) {
    // The flag is provided before the content runs, so every screen inside reads the same value
    // that chose the colour scheme.
    CompositionLocalProvider(DarkThemeLocal.LocalDarkTheme provides dark) {
        // themedContent returns a composable that is called at once with Material's default dark
        // or light scheme.
        ComposeLambdaAdapter.themedContent(if (dark) darkColorScheme() else lightColorScheme(), content)()
    }
}
