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
