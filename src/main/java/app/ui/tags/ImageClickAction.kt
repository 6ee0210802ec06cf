/*
 * A no-argument action that casts its untyped callback to take an ImageFile and calls it with the
 * stored image.
 */
package app.ui.tags

import com.drameza.v3.data.model.ImageFile

/** A photo card's tag action (ShowAlbumErrorWork): hands [image] to [onImage]. */
class ImageClickAction(private val onImage: Function1<*, *>, private val image: ImageFile) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (onImage as (ImageFile) -> Any?)(image)
    }
}
