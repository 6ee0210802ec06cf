/*
 * Hides the named album on Dispatchers.IO, then confirms with a short toast.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import app.album.AlbumHider
import app.album.AlbumManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HideAlbumAction(
    repository: AlbumManager,
    albumName: String,
    context: Context
) {
    withContext(
        Dispatchers.IO
    ) { AlbumHider(repository, albumName).hide() }
    // Reached only if hide() returns; an exception skips the toast and propagates to the caller.
    Toast.makeText(context, "相册已隐藏", Toast.LENGTH_SHORT).show()
}
