/*
 * A no-argument action that gives light haptic feedback and then runs the confirmation callback it
 * was given.
 */
package app.ui

import android.content.Context
import app.permissions.VibrationHelper

/** Confirm button action of a deletion dialog: a light vibration, then the confirmation (kind 0). */
class ConfirmDeletionAction(
    private val context: Context,
    private val onConfirm: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // The vibration comes first, so the feedback is given even if onConfirm throws.
        VibrationHelper.vibrateLight(context, false)
        onConfirm()
    }
}
