/*
 * Renders the grid cell for images[index] through PhotoGridItem. Its click, with the tapped bounds
 * turned into a SourceRect, goes to an ImageClickHandler remembered per image and selection list.
 */
package app.ui.screens2

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.components.SourceRect
import com.drameza.v3.data.model.ImageFile

class ImageGridItem(
    private val images: List<ImageFile>,
    private val selectionMode: Boolean,
    private val selected: Boolean,
    private val selectedImages: List<ImageFile>,
    private val selectionState: MutableState<*>
) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val image = images[index]
        // Rebuilt only when selectedImages or image changes. selectionState is not a key, so a new
        // state object alone keeps the old handler.
        val onClick = remember(selectedImages, image) {
            ImageClickHandler(
                selectedImages,
                image,
                selectionState
            )
        }
        PhotoGridItem(
            image,
            selectionMode,
            selected,
            { bounds -> onClick(bounds?.let { SourceRect(it.left, it.top, it.width, it.height, 4f) } ?: SourceRect()) }
        )
    }
}
