package app.ui

import android.content.Context
import android.util.Log
import app.album.AlbumCreator
import app.album.AlbumManager
import app.coroutine.CoroutineBuilders
import app.coroutine.DefaultContext
import app.coroutine.MainDispatcher

internal suspend fun CreateAlbumAction(
    repository: AlbumManager,
    name: String,
    parentId: Long?,
    description: String?,
    context: Context
) {
    // Any exception from creation is logged with the album name and reported through ErrorToastJob
    // on MainDispatcher; nothing is rethrown to the caller.
    try {
        CoroutineBuilders.withContext(
            DefaultContext
        ) { AlbumCreator(repository, name, parentId, description).run() }
    } catch (e: Exception) {
        Log.e("TabulaApp", "Failed to create album in AlbumView: $name", e)
        CoroutineBuilders.withContext(
            MainDispatcher
        ) { ErrorToastJob(context, e) }
    }
}
