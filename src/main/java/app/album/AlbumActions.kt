/*
 * Confirm handler of the reset sheet: it buzzes, runs the reset callback, then hides the sheet by
 * setting the shared visibility state to false.
 */
package app.album

import android.content.Context
import androidx.compose.runtime.MutableState
import app.permissions.VibrationHelper

/** The confirm button of the tag-order reset sheet: a firm buzz, the reset, then the sheet closes. */
class AlbumActions(
    private val context: Context,
    private val onConfirm: () -> Unit,
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        VibrationHelper.vibrateMedium(context)
        onConfirm()
        visibleState.value = false
    }
}
