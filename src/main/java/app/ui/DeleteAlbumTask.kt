/*
 * Deletes an album by path on the IO dispatcher and reports the Boolean outcome with one of two
 * short toasts.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import app.album.AlbumManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteAlbumTask(
    private val repository: AlbumManager,
    private val albumPath: String,
    private val context: Context
) {
    suspend fun run() {
        val result = withContext(Dispatchers.IO) {
            repository.deleteAlbum(
                albumPath = albumPath
            )
        }
        // A false result picks the failure toast; an exception from deleteAlbum instead leaves run
        // with no toast at all.
        if (result) {
            Toast.makeText(context, "相册已删除", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show()
        }
    }
}
