/*
 * Wraps AlbumRepository.clear in a suspend call that returns once clear returns.
 */
package app.ui

import app.album.AlbumRepository

/** Empties the recycle-bin index after its images were deleted for good ("清空"). */
class ClearImagesTask(private val viewModel: AlbumRepository) {
    suspend fun run() {
        viewModel.clear()
    }
}
