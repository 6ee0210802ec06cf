/*
 * Sets or clears an album's exclusion flag on the IO dispatcher, then shows a short toast whose
 * text depends on the requested hidden value.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import app.album.AlbumManager
import app.album.SetAlbumExcludedCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlbumHideToggleTask(
    private val repository: AlbumManager,
    private val albumId: String,
    private val hidden: Boolean,
    private val context: Context
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            repository.setAlbumExcluded(albumId, hidden)
        }
        // withContext resumes on the caller's dispatcher, so the toast appears only after
        // setAlbumExcluded returns, and not at all if it throws.
        val message = if (hidden) "已屏蔽，不再推荐此图集的照片" else "已取消屏蔽"
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
