/*
 * Renders the image at a given index as one list cell, in a layout chosen by mode: mode 0 builds a
 * gallery card and any other mode a recycle bin card. The two modes read flagState and selectedIds
 * with swapped meanings. In mode 0, flagState is the Boolean selection mode and selectedIds the
 * Set<Long> of selected ids; in the other mode it is the reverse, and the handlers are built to
 * match. Each cell passes its bounds to ItemBoundsCapture together with the drag state.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import app.ui.components.GalleryClickHandler
import app.ui.components.SourceRect
import app.permissions.DragSelectState
import app.ui.tags.ImageClickAction
import app.ui.components.rememberImageFeatures
import coil.ImageLoader
import com.drameza.v3.data.model.ImageFile

internal class ShowAlbumErrorWork(

    private val mode: Int,
    private val images: List<ImageFile>,
    private val callbacks: DragSelectState,
    private val flagState: MutableState<Any?>,
    private val selectedIds: MutableState<Any?>,
    private val showHdr: Boolean,
    private val showLive: Boolean,
    private val context: Context,
    private val tags: List<Any?>,
    private val loader: Any?,
    private val tagAction: Any?,
) : @Composable (Any, Int) -> Unit {
    @Composable override fun invoke(scope: Any, index: Int) {
        // index must lie within images, or the lookup throws.
        val image = images[index]
        when (mode) {
            0 -> {
                Box(modifier = Modifier.onGloballyPositioned(ItemBoundsCapture(callbacks, image, 0))) {
                    val onPreviewTagClicked = ImageClickHandler(loader as (ImageFile, SourceRect, List<ImageFile>) -> Unit, image, tags as List<ImageFile>)
                    // tagAction is optional here; when it is null, the card gets no add-tag
                    // handler.
                    val onAddTagClicked = tagAction?.let { ImageClickAction(it as Function1<*, *>, image) }
                    val isSelectionMode = flagState.value as Boolean
                    val isSelected = (selectedIds.value as Set<Long>).contains(image.id)
                    // This MenuHandler enters selection mode and selects only this image, and it
                    // is passed as the card's long-click, while GalleryClickHandler is passed as
                    // the selection toggle.
                    val onSelectionToggle = MenuHandler(0, context, image, selectedIds, flagState)
                    val onLongClick = GalleryClickHandler(image, selectedIds, flagState, 1)
                    GalleryImageCards.GalleryImageCard(
                        image = image,
                        showHdr = showHdr,
                        showLive = showLive,
                        onPreviewTagClicked = onPreviewTagClicked,
                        onAddTagClicked = onAddTagClicked,
                        isSelectionMode = isSelectionMode,
                        isSelected = isSelected,
                        onSelectionToggle = onLongClick,
                        onLongClick = onSelectionToggle,
                    )
                }
            }
            else -> {
                val isSelected = (flagState.value as Set<Long>).contains(image.id)
                // In this mode bounds are captured only while selection mode is on, so the
                // modifier changes whenever the mode flips.
                Box(modifier = if (selectedIds.value as Boolean) {
                    Modifier.onGloballyPositioned(ItemBoundsCapture(callbacks, image, 1))
                } else Modifier) {
                    val isSelectionMode2 = selectedIds.value as Boolean
                    // Badges are listed only for features the flags allow, with HDR before Live;
                    // while no feature info is available, the list is empty.
                    val tagLabels = rememberImageFeatures(image, showHdr, showLive)?.let { info ->
                        listOfNotNull(
                            if (showHdr && info.isHdr) "HDR" else null,
                            if (showLive && info.isMotionPhoto) "Live" else null,
                        )
                    } ?: emptyList()
                    // In this mode tagAction must be a MutableState and loader an ImageLoader; the
                    // long-click is MenuHandler kind 1 and the selection toggle is
                    // ImageSelectAction.
                    val onLongClick2 = ImageSelectAction(isSelected, context, image, tags, selectedIds, flagState, tagAction as MutableState<*>)
                    val onSelectionToggle2 = MenuHandler(1, context, image, flagState, selectedIds)
                    ImageCardLayout.RecycleBinImageCard(
                        image = image,
                        imageLoader = loader as ImageLoader,
                        isSelectionMode = isSelectionMode2,
                        isSelected = isSelected,
                        existingTags = tagLabels,
                        onLongClick = onSelectionToggle2,
                        onSelectionToggle = onLongClick2,
                    )
                }
            }
        }
    }
}
