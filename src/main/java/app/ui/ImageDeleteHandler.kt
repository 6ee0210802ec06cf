package app.ui

import app.album.AlbumRepository
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ImageDeleteHandler(
    private val scope: CoroutineScope,
    private val images: androidx.compose.runtime.MutableState<List<ImageFile>>,
    private val selectedImages: androidx.compose.runtime.MutableState<List<ImageFile>>,
    private val albums: androidx.compose.runtime.State<List<Album>>,
    private val recentImages: androidx.compose.runtime.MutableState<List<ImageFile>>,
    private val viewModel: AlbumRepository
) : (ImageFile) -> Unit {

    /**
     * Restores an image from the recycle bin. The shown lists are updated first, and the
     * removal from the bin index is then launched without waiting.
     */
    override fun invoke(image: ImageFile) {
        val currentImages = images.value.toMutableList()
        currentImages.remove(image)
        images.value = currentImages
        selectedImages.value = selectedImages.value + image
        // Takes the last path segment of each album's system path, trailing slashes removed. For
        // example, "Pictures/Screens/" gives "Screens". Albums without a path map to null.
        val albumNames = albums.value.map { album ->
            album.systemAlbumPath?.trimEnd('/')?.let {
                val lastSlash = it.lastIndexOf('/')
                if (lastSlash >= 0) it.substring(lastSlash + 1) else it
            }
        }
        
        // Images whose bucket matches no system album also return to this list
        if (image.bucketDisplayName !in albumNames) {
            recentImages.value = recentImages.value + image
        }
        scope.launch {
            viewModel.removeImage(
                image = image
            )
        }
        image.displayName
    }
}
