/*
 * Replaces any metadata entry under the album's name with one built from the album's fields. It
 * then stores the map, sets the metadata state and persists.
 */
package app.album

import com.drameza.v3.data.model.Album

internal class UpsertAlbumCoroutine(
    private val manager: AlbumManager,
    private val album: Album,
) {
    suspend fun run() {
        val metadata = manager.loadAlbumMetadata() +
            (
                album.name to AlbumMetadata(
                    name = album.name,
                    color = album.color,
                    textColor = album.textColor,
                    order = album.order,
                    createdAt = album.createdAt,
                    coverUri = album.coverUri,
                )
            )

        manager.storeAlbumMetadata(metadata)
        manager.albumMetadataState.value = metadata
        manager.persist()
    }
}
