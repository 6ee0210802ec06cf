/*
 * Resets album ordering. Smart-sort weights are cleared and every metadata entry's order goes back
 * to the default, while entries that carry nothing but an order are dropped for albums with
 * photos. The result is then stored, published and persisted.
 */
package app.album

/**
 * Drops every manual order and the usage records behind smart sorting, so the albums fall back
 * to their default order. An entry kept only for its manual order (an album with photos and no
 * other stored extras) goes; the others stay with the default order value. Hidden and blocked
 * flags stay as they are.
 */
suspend fun resetAlbumOrder(manager: AlbumManager) {
    val defaultOrder = AlbumMetadata(name = "").order
    val withPhotos = manager.albums.value.filter { it.imageCount > 0 }.map { it.id }.toSet()
    val metadata = LinkedHashMap<String, AlbumMetadata>()
    for ((id, meta) in manager.loadAlbumMetadata()) {
        // createdAt is zeroed on both sides so that only the stored extras decide; for example, an
        // entry with order 4 and nothing else compares equal.
        val orderOnly = meta.copy(order = defaultOrder, createdAt = 0L) == AlbumMetadata(name = meta.name, createdAt = 0L)
        if (id in withPhotos && orderOnly) continue
        metadata[id] = meta.copy(order = defaultOrder)
    }
    manager.weightCalculator().reset()
    manager.storeAlbumMetadata(metadata)
    manager.albumMetadataState.value = metadata
    manager.publishAlbumMetadata(metadata)
    manager.persist()
}
