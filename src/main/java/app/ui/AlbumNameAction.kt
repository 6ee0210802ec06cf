package app.ui

import app.album.AlbumManager
import app.album.AlbumMetadataRemover
import app.coroutine.CoroutineBuilders
import app.coroutine.DefaultContext

internal suspend fun AlbumNameAction(
    repository: AlbumManager,
    newName: String
) {
    // Runs AlbumMetadataRemover with newName on DefaultContext and suspends until it finishes.
    CoroutineBuilders.withContext(
        DefaultContext
    ) { AlbumMetadataRemover(repository, newName).remove() }
}
