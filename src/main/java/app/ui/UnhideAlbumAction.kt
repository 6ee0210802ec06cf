/*
 * Runs ClearAlbumLockCoroutine for the named album on Dispatchers.IO, then shows a short toast
 * once it finishes.
 */
package app.ui

import android.content.Context
import android.widget.Toast
import app.album.AlbumManager
import app.album.ClearAlbumLockCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun UnhideAlbumAction(
    repository: AlbumManager,
    albumName: String,
    context: Context
) {
    withContext(
        Dispatchers.IO
    ) { ClearAlbumLockCoroutine(repository, albumName).run() }
    // Shown only after run() returns; an exception propagates instead.
    Toast.makeText(context, "相册已取消隐藏", Toast.LENGTH_SHORT).show()
}
