/*
 * Holds an image list, starting index and source rectangle together.
 */
package app.ui.components

import com.drameza.v3.data.model.ImageFile

data class ViewerSwipeState(
    val images: List<ImageFile>,
    val initialIndex: Int,
    val sourceRect: SourceRect
)
