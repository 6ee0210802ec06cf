/*
 * Deletes one image through the repository on the IO dispatcher, suspending the caller until
 * deleteImage returns.
 */
package app.ui

import app.album.AlbumRepository
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageRemovalTask(
    private val viewModel: AlbumRepository,
    private val image: ImageFile
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            viewModel.deleteImage(
                image = image
            )
        }
    }
}
