/*
 * Handles a tap on one half of a two-button mode toggle, acting only when the tap changes the
 * mode.
 */
package app.ui.components

import android.content.Context
import app.permissions.VibrationHelper

/**
 * A tap on one half of the mode toggle: button 0 is the cards (deck), button 1 the gallery. A tap
 * on the mode not shown switches to it with a light tick; a tap on the shown mode does nothing.
 */
class ModeToggleClick(
    private val isGalleryMode: Boolean,
    private val context: Context,
    private val onModeToggle: (Boolean) -> Unit,
    private val button: Int,
) : () -> Unit {
    override fun invoke() {
        // Example: with the gallery shown, a tap on button 0 gives false ≠ true, so the haptic
        // tick fires and onModeToggle(false) runs.
        val toGallery = button == 1
        if (toGallery != isGalleryMode) {
            VibrationHelper.vibrateLight(context, false)
            onModeToggle(toGallery)
        }
    }
}
