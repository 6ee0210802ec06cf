/*
 * Wraps the activity's BackHandler, and while disabled, back presses go to the next handler or the
 * system.
 */
package app.ui.components

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable

/** While [enabled] (a viewer is open over a screen), the system back gesture closes the viewer. */
@Composable
fun ViewerBackHandler(enabled: Boolean, onBack: () -> Unit) {
    BackHandler(enabled = enabled, onBack = onBack)
}
