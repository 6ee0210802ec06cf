package app.ui

import app.album.AlbumManager

suspend fun removeFirstPendingCoroutine(repository: AlbumManager) {
        // Drop the last entry of the queue
        val imageId = synchronized(repository.pendingArchiveQueue) {
            if (repository.pendingArchiveQueue.isNotEmpty()) {
                repository.pendingArchiveQueue.removeAt(repository.pendingArchiveQueue.lastIndex).imageId
            } else null
        }
    }

/** removeFirstPendingCoroutine as the block LaunchAction launches (its null completion is the compiled lambda's). */
class RemoveFirstPendingCoroutine(
    private val albumManager: AlbumManager,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = removeFirstPendingCoroutine(albumManager)
}
