/*
 * Keeps the recycle bin as a JSON array file in app storage. Soft-deleted images are added,
 * removed or cleared through helper classes, and every suspend read or write runs on IO under one
 * process-wide mutex, so concurrent read-modify-write cycles do not overlap.
 */
package app.album

import android.content.Context
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/** Serialises the read-modify-write of the index file, shared by every repository instance. */
private val indexLock = Mutex()

/**
 * 回收站索引（已删除）— 软删除的图片列表，存为 filesDir 下的 JSON 数组。
 * [ImageRepository] 在此之上提供图库查询，二者是同一个对象。
 */
open class AlbumRepository(context: Context) {

    private val filesDir: File = context.filesDir

    // The path is fixed, so every instance reads and writes the same file.
    fun indexFile(): File = File(filesDir, "recycle_bin.json")

    fun load(): List<ImageFile> = ImageFileLoader(this).load()

    /** Writes the list with the keys ImageFileLoader reads back. */
    fun save(list: List<ImageFile>) {
        // A null bucketDisplayName is written as an empty string.
        val arr = JSONArray()
        for (file in list) {
            arr.put(
                JSONObject()
                    .put("id", file.id)
                    .put("uri", file.uri.toString())
                    .put("displayName", file.displayName)
                    .put("dateModified", file.dateModified)
                    .put("size", file.size)
                    .put("width", file.width)
                    .put("height", file.height)
                    .put("bucketDisplayName", file.bucketDisplayName ?: "")
                    .put("deletedAt", file.deletedAt),
            )
        }
        // Rewrites the whole file. save and load take no lock themselves; the suspend methods
        // below wrap them in indexLock.
        indexFile().writeText(arr.toString())
    }

    suspend fun loadRecycleBin(): List<ImageFile> = withContext(Dispatchers.IO) { indexLock.withLock { load() } }

    /** The recycle-bin list (AlbumPageLoader). */
    suspend fun loadAlbums(): List<ImageFile> = loadRecycleBin()

    /** 软删除：放入回收站 */
    suspend fun deleteImage(image: ImageFile) = withContext(Dispatchers.IO) { indexLock.withLock { ImageFileAdder(this@AlbumRepository, image).add() } }

    /** 移出回收站（恢复或永久删除后） */
    suspend fun removeImage(image: ImageFile) = withContext(Dispatchers.IO) { indexLock.withLock { ImageFileRemover(this@AlbumRepository, image).remove() } }

    // Removes the whole batch within a single hold of the lock.
    suspend fun removeImages(images: List<ImageFile>) = withContext(Dispatchers.IO) { indexLock.withLock { ImageIdsRemover(this@AlbumRepository, images).remove() } }

    /** 清空回收站 */
    suspend fun clear() = withContext(Dispatchers.IO) { indexLock.withLock { save(emptyList()) } }
}

/** Background reload of the recycle-bin index; the load also repairs entries without deletedAt. */
suspend fun AlbumRepository.AlbumLoadCoroutine() {
    // The returned list is discarded; only the load itself matters here.
    loadRecycleBin()
}
