/*
 * A click handler that vibrates lightly and then sets the dialog's visibility state to true.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.permissions.VibrationHelper

/** Delete button of the album view's selection bar (kind 2): opens the delete confirmation. */
class AlbumActionRef(
    private val context: Context,
    private val dialogVisible: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    /**
     * The field is star-projected, so writing true into it needs the unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        VibrationHelper.vibrateLight(context, false)
        (dialogVisible as MutableState<Boolean>).value = true
    }
}
