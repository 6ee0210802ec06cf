/*
 * Serves two roles chosen at construction. The two-argument invoke renames an album and moves the
 * view to the new name. The no-argument invoke clamps the quick-action button back into the safe
 * area. Each invoke casts the three stored values to its own types, so calling the invoke that
 * does not match the construction throws ClassCastException.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.album.AlbumManager
import app.album.AlbumRenamer
import app.ui.quickaction.SafeArea
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * kind 0 (scope, the album view's album id state, AlbumManager): (album id, new name) renames the
 * album and keeps the view on it under its new name.
 * kind 1 (SafeArea, x, y): the quick-action button's drag was cancelled; it is put back inside the
 * safe area.
 */
class AlbumSheetLambda(
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val kind: Int,
) : () -> Unit, (Any?, Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(albumId: Any?, newName: Any?) {
        val scope = first as CoroutineScope
        val selectedAlbum = second as MutableState<String?>
        val manager = third as AlbumManager
        scope.launch {
            // The view's selected album changes only when rename reports success. Otherwise it
            // stays on the old name.
            if (AlbumRenamer(manager, albumId as String, newName as String).rename()) {
                selectedAlbum.value = newName
            }
        }
    }

    override fun invoke() {
        val safeArea = first as SafeArea
        val x = second as MutableFloatState
        val y = third as MutableFloatState
        // Example: with minX 16 and maxX 300, x 320 becomes 300. coerceIn throws if a minimum
        // exceeds its maximum.
        x.floatValue = x.floatValue.coerceIn(safeArea.minX, safeArea.maxX)
        y.floatValue = y.floatValue.coerceIn(safeArea.minY, safeArea.maxY)
    }
}
