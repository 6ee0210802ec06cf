/*
 * Hides an album through AlbumHider on the IO dispatcher, then confirms with a short toast; if
 * hiding throws, no toast appears.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import app.album.AlbumHider
import app.album.AlbumManager
import com.drameza.v3.data.model.Album
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun hideAlbum(albumManager: AlbumManager, album: Album, context: Context) {
    withContext(Dispatchers.IO) {
        AlbumHider(albumManager, album.id).hide()
    }
    Toast.makeText(context, "相册已隐藏", Toast.LENGTH_SHORT).show()
}
