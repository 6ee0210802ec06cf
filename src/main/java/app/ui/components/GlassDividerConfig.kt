/*
 * Holds the settings for a thin divider line: its color and alpha, thickness, padding, optional
 * edge fade and emboss layers, and an adaptive-contrast flag with a reference surface alpha. The
 * companion object supplies named presets, and each one overrides only a few defaults.
 */
package app.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class GlassDividerConfig(
    val baseColor: Color = Color(0x3C, 0x3C, 0x43),
    val baseAlpha: Float = 0.22f,
    val thickness: Dp = 0.5.dp,
    val horizontalPadding: Dp = 18.dp,
    val startPadding: Dp = 0.dp,
    val fadeEnabled: Boolean = true,                // enable edge fade
    val fadeLength: Dp = 16.dp,                     // fade region length
    val embossEnabled: Boolean = false,             // micro highlight/shadow emboss
    val embossLightAlpha: Float = 0.08f,            // highlight layer alpha
    val embossDarkAlpha: Float = 0.12f,             // shadow layer alpha
    val embossSpacing: Dp = 0.5.dp,                 // spacing between highlight and shadow
    val adaptiveContrast: Boolean = true,
    val surfaceAlphaReference: Float = 0.20f        // reference surface alpha
) {
    companion object {
        val Default = GlassDividerConfig()
        /**
         * Inset starts 52 dp in from the leading edge and uses a shorter 12 dp fade.
         */
        val Inset = GlassDividerConfig(baseAlpha = 0.2f, startPadding = 52.dp, fadeLength = 12.dp)
        val Strong = GlassDividerConfig(baseAlpha = 0.24f, horizontalPadding = 16.dp, fadeLength = 18.dp)
        /**
         * This is the only preset that turns emboss on, and it uses lighter highlight and shadow
         * alphas than the defaults.
         */
        val Embossed = GlassDividerConfig(
            baseAlpha = 0.18f,
            embossEnabled = true,
            embossLightAlpha = 0.06f,
            embossDarkAlpha = 0.1f
        )
        val Faint = GlassDividerConfig(baseAlpha = 0.14f, fadeLength = 24.dp)
    }
}
