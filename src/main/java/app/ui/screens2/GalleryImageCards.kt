package app.ui.screens2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.boundsInWindow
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
