/*
 * Renames an album by moving its photos. A folder for the new name is made first and every image
 * of the old bucket is moved into it on IO. The metadata entry is then re-keyed under the new name
 * and saved, and finally the old folder is deleted and the list rebuilt.
 */
package app.album

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 相册重命名 — 图集即文件夹 Pictures/Tabula/<名称>，改名就是把照片移到新文件夹
 *
 * 1. 建新文件夹，把旧图集的照片逐张移过去（改 RELATIVE_PATH）
 * 2. 附加信息（颜色、顺序、隐藏/屏蔽）改挂到新名称下并持久化
 * 3. 删除已空的旧文件夹，刷新图集列表
 *
 * Returns false when the new folder can't be made; nothing is moved then.
 */
internal class AlbumRenamer(
    private val manager: AlbumManager,
    private val albumId: String,
    private val newName: String,
) {
    suspend fun rename(): Boolean {
        val store = manager.imageStore
        // Read before any move, because the refresh at the end changes the album list.
        val oldFolder = manager.albums.value.find { it.id == albumId }?.systemAlbumPath
        val folder = withContext(Dispatchers.IO) { AlbumOpenAction(store, newName) }
        if (folder == null) {
            Log.e("AlbumManager", "Failed to create folder for $newName, album $albumId not renamed")
            return false
        }
        val images = manager.imageRepository.queryByBucket(albumId)
        withContext(Dispatchers.IO) {
            images.forEach { AddToAlbumAction(store, newName, it.uri) }
        }

        val map = LinkedHashMap(manager.getMetadataMap())
        val old = map.remove(albumId)
        // An album without stored metadata gets a fresh entry, so the renamed album always has
        // one.
        map[newName] = old?.copy(name = newName) ?: AlbumMetadata(name = newName)
        withContext(Dispatchers.IO) { runSuspendBlock(SaveAlbumMapCoroutine(manager, map, null)) }
        manager.albumStore.value = map

        if (oldFolder != null) withContext(Dispatchers.IO) { BucketDeleteCoroutine(oldFolder).run() }
        manager.refresh()
        Log.d("AlbumManager", "Renamed album: $albumId -> $newName (${images.size} images)")
        return true
    }
}
