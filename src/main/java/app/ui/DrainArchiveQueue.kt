package app.ui

import app.album.AlbumManager

/**
 * Runs on the caller's context without switching dispatchers.
 */
internal suspend fun drainArchiveQueue(albumManager: AlbumManager) {
    albumManager.drainArchiveQueue()
}

/** drainArchiveQueue as the block LaunchAction launches (its null completion is the compiled lambda's). */
class DrainArchiveQueue(
    private val albumManager: AlbumManager,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = drainArchiveQueue(albumManager)
}
