/*
 * Records where an image's item sits in the window. When invoked with its LayoutCoordinates, it
 * builds a Rect from positionInWindow and size and stores it in boundsMap.itemBounds under
 * imageFile.id, replacing any earlier entry for that id. Both mode branches store the same
 * rectangle.
 */
package app.ui.screens2

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import app.permissions.DragSelectState
import androidx.compose.ui.geometry.Rect as ItemBounds
import com.drameza.v3.data.model.ImageFile

class ItemBoundsCapture(
    val boundsMap: DragSelectState,
    val imageFile: ImageFile
,
    val mode: Int
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(layout: LayoutCoordinates) {
        when (mode) {
            0 -> {
                val pos = layout.positionInWindow()
                val size = layout.size
                // Right and bottom add the pixel size to the window position; for example,
                // position (100, 200) with size 50x60 gives Rect(100, 200, 150, 260).
                boundsMap.itemBounds[imageFile.id] = ItemBounds(
                    left = pos.x,
                    top = pos.y,
                    right = pos.x + size.width,
                    bottom = pos.y + size.height
                )
            }
            else -> {
                val pos = layout.positionInWindow()
                val size = layout.size
                boundsMap.itemBounds[imageFile.id] = ItemBounds(
                    left = pos.x,
                    top = pos.y,
                    right = pos.x + size.width,
                    bottom = pos.y + size.height
                )
            }
        }
    }
}
