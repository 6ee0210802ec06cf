/*
 * Delegates entirely to ColorPalette.colorSwatch, passing the accept callback through unchanged.
 */
package app.screens

import androidx.compose.runtime.Composable
import app.ui.screens2.ColorPalette

/** The disclaimer; [onAccept] runs once the text has been read to the end and accepted. */
@Composable
fun DisclaimerScreen(onAccept: () -> Unit) {
    ColorPalette.colorSwatch(onAccept)
}
