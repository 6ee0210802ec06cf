package app.ui

import app.album.AlbumManager
import app.album.AlbumMetadataRemover
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AlbumNameAction(
    repository: AlbumManager,
    newName: String
) {
    // Runs AlbumMetadataRemover with newName on Dispatchers.IO and suspends until it finishes.
    withContext(
        Dispatchers.IO
    ) { AlbumMetadataRemover(repository, newName).remove() }
}
