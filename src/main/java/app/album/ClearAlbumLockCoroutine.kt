package app.album

/**
 * Resets the hidden flag of the named album in the stored metadata and persists it.
 */
internal class ClearAlbumLockCoroutine(
    private val manager: AlbumManager,
    private val albumName: String,
) {
    suspend fun run() {
                val metadata = manager.loadAlbumMetadata().toMutableMap()
                val existing = metadata[albumName]
                // An unknown album name is a no-op. Otherwise the metadata is stored, then the
                // in-memory state is updated, published and persisted.
                if (existing != null) {
                    metadata[albumName] = existing.copy(isHidden = false)
                    manager.storeAlbumMetadata(metadata)
                    manager.albumMetadataState.value = metadata
                    manager.publishAlbumMetadata(metadata)
                    manager.persist()
                }
    }
}
