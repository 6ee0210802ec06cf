/*
 * Each kind reads the three untyped fields its own way. Kind 0 calls updateAlbumItems, and 1
 * resets the stored quick-action button position and its states. Kind 2 toggles select-all, 3
 * toggles a group selection, 4 steps an index forward, and any other kind reports a view's bounds.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.layout.boundsInRoot
import app.album.AlbumCoverProvider
import app.permissions.VibrationHelper
import app.settings.SettingsStore
import app.ui.components.SourceRect
import app.ui.screens2.LayoutCoordinatesHolder
import com.drameza.v3.data.model.ImageFile

class UiCallback2(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : Function0<Any?> {

    /**
     * The arguments are reordered: flag goes to second and selection to third, which is where kind
     * 2 reads them.
     */
    constructor(items: List<*>, selection: MutableState<*>, flag: MutableState<*>) : this(items, flag, selection, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> updateAlbumItems(first as State<*>, second as AlbumCoverProvider, third as MutableState<Any?>)
            1 -> {
                val prefs = first as SettingsStore
                prefs.prefs.edit().putFloat("quick_action_btn_x", 0.7f.coerceIn(0f, 1f)).apply()
                prefs.prefs.edit().putFloat("quick_action_btn_y", 0.55f.coerceIn(0f, 1f)).apply()
                (second as MutableFloatState).floatValue = prefs.prefs.getFloat("quick_action_btn_x", 0.7f)
                (third as MutableFloatState).floatValue = prefs.prefs.getFloat("quick_action_btn_y", 0.55f)
            }
            2 -> {
                val selected = third as MutableState<Set<Long>>
                val isAllSelected = (second as MutableState<Boolean>)
                // Only sizes are compared. With 5 items, any 5 selected ids clear the selection,
                // while 3 selected ids become all 5 ids. With no items the result is always empty.
                val newValue = if (selected.value.size == (first as List<ImageFile>).size) {
                    emptySet()
                } else {
                    (first as List<ImageFile>).map { it.id }.toSet()
                }
                selected.value = newValue
                if (selected.value.isEmpty()) {
                    isAllSelected.value = false
                }
            }
            3 -> {
                VibrationHelper.vibrateLight(first as Context, false)
                val ids = (second as Set<Long>).toList()
                val selection = third as MutableState<Set<Long>>
                val selected = selection.value
                // The whole selection is replaced. With {1,2,3} selected, group {2,3} gives empty
                // rather than {1}, group {3,4} gives {3,4}, and an empty group gives empty.
                val idSet = ids.toSet()
                // Deselect the group when all of it is already selected, otherwise select exactly it
                selection.value = if (idSet.isNotEmpty() && selected.containsAll(idSet)) emptySet() else idSet
            }
            // The action runs only before the last index. With 3 items (lastIndex 2), index 1 runs
            // and becomes 2, index 2 does nothing, and an empty list never runs.
            4 -> if ((second as MutableIntState).intValue < (third as MutableState<List<*>>).value.lastIndex) {
                (first as Function0<Unit>).invoke()
                (second as MutableIntState).intValue++
            }
            else -> {
                VibrationHelper.vibrateLight(first as Context, false)
                val coords = (second as LayoutCoordinatesHolder).coordinates
                // Missing or detached coordinates fall back to a default SourceRect, so the
                // callback is still called.
                val rect = coords?.takeIf { it.isAttached }?.boundsInRoot()
                val source = rect?.let { SourceRect(it.left, it.top, it.width, it.height, 4f) } ?: SourceRect()
                (third as Function1<SourceRect, Unit>).invoke(source)
            }
        }
        return Unit
    }
}
