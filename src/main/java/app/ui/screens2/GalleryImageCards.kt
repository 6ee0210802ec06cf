package app.ui.screens2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.boundsInWindow
import app.permissions.VibrationHelper
import app.ui.components.GalleryClickHandler
import app.ui.components.SourceRect
import com.drameza.v3.data.model.ImageFile

/** The photo cards of ShowAlbumErrorWork's gallery mode (0). */
object GalleryImageCards {
    /**
     * One photo: the album view's tile ([DialogComposables2.imageTile]) with its HDR and Live badges. Outside
     * selection a tap opens the photo from where its card is ([onPreviewTagClicked]); while [isSelectionMode] a tap
     * is [onSelectionToggle]; a long press is [onLongClick]. The tile has no place for [onAddTagClicked].
     */
    @Composable
    fun GalleryImageCard(
        image: ImageFile,
        showHdr: Boolean,
        showLive: Boolean,
        onPreviewTagClicked: (SourceRect) -> Unit,
        onAddTagClicked: (() -> Unit)?,
        isSelectionMode: Boolean,
        isSelected: Boolean,
        onSelectionToggle: () -> Any?,
        onLongClick: () -> Unit,
    ) {
        val bounds = remember { arrayOf(SourceRect()) }
        DialogComposables2.imageTile(
            image, isSelected, isSelectionMode,
            { bounds[0] = it.boundsInWindow().run { SourceRect(left, top, width, height, 4f) } },
            onLongClick, showHdr, showLive, { onPreviewTagClicked(bounds[0]) }, { onSelectionToggle() },
        )
    }
}

/**
 * A tap on a photo card of ShowAlbumErrorWork's bin mode (1): while [selectionMode] holds it toggles [image] in
 * [selection] (GalleryClickHandler, which ends the selection once it is empty), otherwise [onOpen] gets the photo's
 * place in [images]. GalleryClickHandler reads the selection itself, so [isSelected] is not needed.
 */
internal class ImageItemAction(
    @Suppress("UNUSED_PARAMETER") isSelected: Boolean,
    private val context: Context,
    private val image: ImageFile,
    private val images: List<Any?>,
    private val selectionMode: MutableState<Any?>,
    private val selection: MutableState<Any?>,
    private val onOpen: Any?,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        if (selectionMode.value == true) {
            VibrationHelper.vibrateLight(context, false)
            GalleryClickHandler(image, selection, selectionMode, 1).invoke()
        } else {
            (onOpen as (Int) -> Unit)(images.indexOf(image))
        }
    }
}
