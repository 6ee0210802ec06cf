/*
 * Processes the head of the pending archive queue on IO when the queue is not empty. The wrapper
 * class adapts this to a suspend function on CoroutineScope. It ignores both the scope and the
 * completion it is given.
 */
package app.ui

import app.album.AlbumManager
import app.album.processPendingArchive
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun processNextPendingCoroutine(repository: AlbumManager) {
        // firstOrNull only reads the head and does not remove it from the queue.
        val first = repository.pendingArchiveQueue.firstOrNull()
        if (first != null) withContext(Dispatchers.IO) {
        processPendingArchive(repository, first.uri)
    }
    }

/** processNextPendingCoroutine as the block LaunchAction launches (its null completion is the compiled lambda's). */
class ProcessNextPendingCoroutine(
    private val albumManager: AlbumManager,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = processNextPendingCoroutine(albumManager)
}
