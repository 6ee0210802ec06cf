/*
 * Sets an album's excluded flag on the IO dispatcher, then toasts which way it went: hiding says
 * its photos will no longer be recommended, unhiding says the block was lifted.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import app.album.AlbumManager
import app.album.SetAlbumExcludedCoroutine
import com.drameza.v3.data.model.Album
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun setAlbumHidden(
    albumManager: AlbumManager,
    album: Album,
    hidden: Boolean,
    context: Context
) {
    withContext(Dispatchers.IO) {
        albumManager.setAlbumExcluded(album.id, hidden)
    }
    Toast.makeText(
        context,
        if (hidden) "已屏蔽，不再推荐此图集的照片" else "已取消屏蔽",
        Toast.LENGTH_SHORT
    ).show()
}
