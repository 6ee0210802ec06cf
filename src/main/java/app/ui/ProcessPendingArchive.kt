/*
 * Handles the head of the album manager's pending archive queue, then queues a new archive entry
 * for the given album.
 */
package app.ui

import androidx.compose.runtime.State
import app.album.AlbumManager
import app.album.ArchiveWithSkeletonCoroutine
import com.drameza.v3.data.model.Album
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun processPendingArchive(
    albumManager: AlbumManager,
    sessionTimestamp: Long,
    fileName: String,
    albumIdStr: String,
    systemBuckets: State<List<Album>>
) {
    // Only the first queued record is handled; an empty queue skips this step.
    val pendingRecord = albumManager.pendingArchiveQueue.firstOrNull()
    if (pendingRecord != null) {
        withContext(Dispatchers.IO) {
            ArchiveWithSkeletonCoroutine(
                albumManager = albumManager,
                imageId = pendingRecord.imageId
            )
        }
    }
    // Uses the matching album's name when systemBuckets lists that id, else the id itself; an id
    // missing from the list is queued with its own id as the name.
    val safeAlbumName = systemBuckets.value.find { it.id == albumIdStr }?.name ?: albumIdStr
    albumManager.queueArchive(sessionTimestamp, fileName, albumIdStr, safeAlbumName)
}
