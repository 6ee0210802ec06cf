/*
 * Handles a press chosen by kind, casting its loosely typed arguments separately in each branch.
 * Kinds 0 and 1 turn on selection mode and select one image, and differ only in the vibration
 * used. Any other kind flips an album's hidden flag, reports the new value through callback and
 * updates the album list held in state. Arguments of the wrong type throw ClassCastException.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.runtime.MutableState
import app.permissions.VibrationHelper
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile

internal class MenuHandler(

    private val kind: Int,
    private val context: Context,
    private val target: Any?,
    private val callback: Any?,
    private val state: Any?,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val flag = state as MutableState<Boolean>
                // If selection mode is already on, nothing happens, so there is no vibration and
                // the selection stays as it is; otherwise the selection is replaced by this
                // image's id alone.
                if (!flag.value) {
                    VibrationHelper.vibrateLongPress(context)
                    flag.value = true
                    val file = target as ImageFile
                    val target = callback as MutableState<Set<Long>>
                    target.value = setOf(file.id)
                }
            }
            1 -> {
                val flag = state as MutableState<Boolean>
                if (!flag.value) {
                    VibrationHelper.vibrateSelectionStart(context)
                    flag.value = true
                    val file = target as ImageFile
                    val target = callback as MutableState<Set<Long>>
                    target.value = setOf(file.id)
                }
            }
            else -> {
                val context = context
                VibrationHelper.vibrateLight(context, false)
                val album = target as Album
                val newHidden = !album.isHidden
                val id = album.id
                (callback as (String, Boolean) -> Unit).invoke(id, newHidden)
                // Each album with the same id becomes a copy carrying the new flag, and list order
                // is kept; assigning a new list is what lets observers of the state see the
                // change.
                val newList = (state as MutableState<List<Album>>).value.map {
                    if (it.id == album.id) it.copy(isHidden = newHidden) else it
                }
                (state as MutableState<List<Album>>).value = newList
            }
        }
    }
}
