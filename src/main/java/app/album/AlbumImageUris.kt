/*
 * Pairs each image id in this album's bucket with its URI string, in repository order.
 */
package app.album

/**
 * 获取相册图片 URIs
 */
internal class AlbumImageUris(
    private val manager: AlbumManager,
    private val albumId: String,
) {
    suspend fun load(): List<Pair<Long, String>> {
        return manager.imageRepositoryLazy.value.queryByBucket(albumId).map {
            it.id to it.uri.toString()
        }
    }
}
