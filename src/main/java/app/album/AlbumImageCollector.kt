/*
 * Adds the images with the given ids to a named album: the full image list is queried once, each
 * id is matched against it, and each match is added in its own IO-dispatcher call before one final
 * refresh.
 */
package app.album

import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 把指定图片放入指定图集文件夹。
 *
 * 对 [ids] 中每个 id，先在图库中查找对应 ImageFile，找不到则跳过；
 * 在 IO 线程上把图片放入图集，最后刷新图集列表。
 */
class AlbumImageCollector(
    private val repository: AlbumManager,
    private val albumName: String,
    private val ids: List<Long>,
) {
    suspend fun run() {
        if (ids.isEmpty()) return

        val store = repository.imageRepository
        val allImages: List<ImageFile> = store.queryAll()

        for (id in ids) {
            // Ids with no matching image are skipped without error.
            val image = allImages.find { it.id == id } ?: continue
            val imageStore = repository.imageStore
            val sourceUri = image.uri
            withContext(Dispatchers.IO) {
                AddToAlbumAction(imageStore, albumName, sourceUri)
            }
        }
        repository.refresh()
    }
}
