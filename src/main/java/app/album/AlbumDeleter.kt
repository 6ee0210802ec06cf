/*
 * Deletes an empty album: it must exist in the manager's album list and have zero images. Its
 * folder is then deleted on the IO dispatcher, and only after that succeeds is its metadata entry
 * dropped and persisted. Every failure returns false and leaves metadata unchanged.
 */
package app.album

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 相册删除 — 删除空目录及其所有附加信息
 *
 * 前提条件：ImageCount == 0（空相册）
 *
 * 操作：
 * 1. 删除目录文件夹
 * 2. 从 metadataMap 中移除
 * 3. 持久化
 */
internal class AlbumDeleter(
    private val manager: AlbumManager,
    private val albumId: String,
) {
    suspend fun delete(): Boolean {
        val album = manager.albums.value.find { it.id == albumId }
        if (album == null) {
            Log.w("AlbumManager", "Album not found: $albumId")
            return false
        }

        if (album.imageCount > 0) {
            Log.w("AlbumManager", "Cannot delete non-empty album: $albumId (${album.imageCount} images)")
            return false
        }

        // 没有系统目录路径时视为删除失败
        val folderPath = album.systemAlbumPath
        val deleted = if (folderPath == null) {
            false
        } else {
            withContext(Dispatchers.IO) {
                BucketDeleteCoroutine(folderPath).run()
            }
        }
        if (!deleted) {
            Log.e("AlbumManager", "Failed to delete album folder: $albumId")
            return false
        }

        // 从 metadataMap 移除
        val newMap = (manager.getMetadataMap().toMutableMap().also { it.remove(albumId) })
            .toMap()
        // The same map, minus this album's entry, goes to both the manager and its metadata
        // repository before persisting.
        manager.setMetadataMap(newMap)
        manager.getMetadataRepository().value = newMap
        manager.persist()

        return true
    }
}
