/*
 * Loads the stored list and returns without saving when the file's id is already present;
 * otherwise appends a copy stamped with the current time and saves the whole list.
 */
package app.album

import com.drameza.v3.data.model.ImageFile

/**
 * 文件添加 — 将文件追加到列表，并以当前时间作为 deletedAt
 *
 * 去重：如果该 ID 已存在则不重复添加。
 */
internal class ImageFileAdder(
    private val store: AlbumRepository,
    private val file: ImageFile,
) {
    suspend fun add() {
        val current = store.load().toMutableList()
        if (current.any { it.id == file.id }) return
        current.add(file.copy(deletedAt = System.currentTimeMillis()))
        store.save(current)
    }
}
