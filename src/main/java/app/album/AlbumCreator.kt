/*
 * Creates an album by making a system bucket on the IO dispatcher, then adding a metadata entry to
 * the repository's map, saving it, publishing it to albumStore and refreshing. The returned Album
 * is built locally from the arguments and the new order, not read back after the refresh.
 */
package app.album

import com.drameza.v3.data.model.Album
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 创建一个新图集文件夹。
 *
 * 先在 IO 线程上创建系统 bucket，然后把新图集的 metadata（含顺序号）加入 map、
 * 写入存储并更新状态，刷新后返回新 [Album] 对象。
 * bucket 创建失败时直接抛出异常，不写入任何数据。
 */
class AlbumCreator(
    private val repository: AlbumManager,
    private val albumName: String,
    private val bucketId: Long?,
    private val albumPath: String?,
) {
    suspend fun run(): Album {
        val store = repository.imageStore
        val bucket = withContext(Dispatchers.IO) {
            AlbumOpenAction(store, albumName)
        }
        // A null bucket aborts before the map is touched, so nothing is saved.
        if (bucket == null) {
            android.util.Log.e("AlbumManager", "Failed to create system bucket for $albumName, aborting album creation")
            throw IllegalStateException("无法创建图集文件夹，请检查存储权限")
        }

        val map = repository.albumMap()
        // The new order is the highest stored order plus one; with an empty map it is the bucket
        // count plus one, e.g. 4 buckets give order 5.
        val maxOrder = map.values.maxOfOrNull { it.order } ?: repository.buckets.value.size
        val newOrder = maxOrder + 1
        val metadata = AlbumMetadata(albumName, bucketId, order = newOrder)
        val newMap = map + (albumName to metadata)
        repository.saveMap(newMap)
        repository.albumStore.value = newMap
        val album = Album(
            id = albumName,
            name = albumName,
            mediaStoreBucketId = bucketId,
            path = albumPath,
            order = newOrder,
            imageCount = 0,
            systemBucket = bucket,
            isSystemBucket = true,
        )
        repository.refresh()
        return album
    }
}
