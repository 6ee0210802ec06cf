/*
 * Click handler for an image thumbnail that receives the on-screen source rectangle. Each
 * secondary constructor fixes mode to match what target holds: mode 0 for a callback, 1 for a
 * MutableState. invoke relies on that pairing when it casts target, so a primary-constructor call
 * with a mismatched mode and target throws ClassCastException on the first click.
 */
package app.ui.screens2

import androidx.compose.runtime.MutableState
import app.ui.components.SourceRect
import app.ui.components.ViewerSwipeState
import com.drameza.v3.data.model.ImageFile

// mode 0 forwards the click to a callback; otherwise opens the viewer at the clicked image
class ImageClickHandler(
    val albumImages: List<ImageFile>,
    val image: ImageFile,
    val target: Any,
    val mode: Int
) : (SourceRect) -> Unit {
    constructor(
        onImageClick: (ImageFile, SourceRect, List<ImageFile>) -> Unit,
        image: ImageFile,
        albumImages: List<ImageFile>)
        : this(albumImages, image, onImageClick, 0)
    constructor(
        albumImages: List<ImageFile>,
        image: ImageFile,
        previewOverlay: MutableState<*>)
        : this(albumImages, image, previewOverlay, 1)
    override fun invoke(it: SourceRect) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (target as (ImageFile, SourceRect, List<ImageFile>) -> Unit).invoke(
                    image, it,
                    albumImages
                )
            }
            else -> {
                // indexOf compares with equals; an image missing from albumImages gives -1, which
                // becomes 0, so the viewer opens at the first image.
                val currentIndex = albumImages.indexOf(image).let { if (it >= 0) it else 0 }
                val newState = ViewerSwipeState(
                    images = albumImages,
                    initialIndex = currentIndex,
                    sourceRect = it
                )
                // The state is typed MutableState<*>, so it is cast before it can take the new
                // value.
                @Suppress("UNCHECKED_CAST")
                (target as MutableState<Any?>).value = newState
            }
        }
    }
}
