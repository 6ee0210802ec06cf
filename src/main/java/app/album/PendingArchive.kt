package app.album

/** An image waiting in [AlbumManager.pendingArchiveQueue] to be moved into an album folder. */
data class PendingArchive(
    val imageId: Long,
    val uri: String,
    val albumId: String,
    val albumName: String,
)
