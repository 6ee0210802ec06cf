/*
 * Lists the ids of the images the image repository finds in this album's bucket, keeping its
 * order.
 */
package app.album

/**
 * 获取相册图片 IDs
 */
internal class AlbumImageIds(
    private val manager: AlbumManager,
    private val albumId: String,
) {
    suspend fun load(): List<Long> {
        return manager.imageRepositoryLazy.value.queryByBucket(albumId).map { it.id }
    }
}
