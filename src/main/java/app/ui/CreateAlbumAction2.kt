package app.ui

import android.content.Context
import android.util.Log
import app.album.AlbumCreator
import app.album.AlbumManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.album.runSuspendBlock

internal suspend fun CreateAlbumAction(
    repository: AlbumManager,
    name: String,
    parentId: Long?,
    description: String?,
    context: Context
) {
    // Any exception from creation is logged with the album name and reported through ErrorToastJob
    // on Dispatchers.Main; nothing is rethrown to the caller.
    try {
        withContext(
            Dispatchers.IO
        ) { AlbumCreator(repository, name, parentId, description).run() }
    } catch (e: Exception) {
        Log.e("TabulaApp", "Failed to create album in AlbumView: $name", e)
        withContext(
            Dispatchers.Main
        ) { runSuspendBlock(ErrorToastJob(context, e, null)) }
    }
}
