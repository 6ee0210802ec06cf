package app.ui

import app.album.AlbumManager

/**
 * Runs on the caller's context without switching dispatchers.
 */
internal suspend fun drainArchiveQueue(albumManager: AlbumManager) {
    albumManager.drainArchiveQueue()
}
