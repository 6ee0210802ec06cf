/*
 * Creates an album on the IO dispatcher through AlbumCreator; any exception is logged with the
 * album name and shown as an error toast.
 */
package app.ui

import android.content.Context
import android.util.Log
import app.album.AlbumCreator
import app.album.AlbumManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.album.runSuspendBlock

internal suspend fun createAlbum(
    albumManager: AlbumManager,
    name: String,
    location: Long?,
    colorTag: String?,
    context: Context
) {
    try {
        withContext(Dispatchers.IO) {
            AlbumCreator(albumManager, name, location, colorTag).run()
        }
    } catch (e: Exception) {
        Log.e("TabulaApp", "Failed to create album: $name", e)
        // The error toast is run on Main so it reaches the UI thread whichever dispatcher the
        // caller used.
        withContext(Dispatchers.Main) {
            runSuspendBlock(ErrorToastAction(context, e, null))
        }
    }
}
