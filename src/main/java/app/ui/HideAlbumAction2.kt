package app.ui

import android.content.Context
import android.widget.Toast
import app.album.AlbumHider
import app.album.AlbumManager
import app.coroutine.CoroutineBuilders
import app.coroutine.DefaultContext

internal suspend fun HideAlbumAction(
    repository: AlbumManager,
    albumName: String,
    context: Context
) {
    CoroutineBuilders.withContext(
        DefaultContext
    ) { AlbumHider(repository, albumName).hide() }
    // Reached only if AlbumHider returns; an exception skips the toast and propagates.
    Toast.makeText(context, "相册已隐藏", Toast.LENGTH_SHORT).show()
}
