package app.ui

import app.album.AlbumManager
import app.album.UpsertAlbumCoroutine
import app.coroutine.CoroutineBuilders
import app.coroutine.DefaultContext
import com.drameza.v3.data.model.Album

internal suspend fun UpdateAlbumAction(
    repository: AlbumManager,
    updatedAlbum: Album
) {
    // Suspends until UpsertAlbumCoroutine finishes on DefaultContext, then resumes on the caller's
    // context.
    CoroutineBuilders.withContext(
        DefaultContext
    ) { UpsertAlbumCoroutine(repository, updatedAlbum).run() }
}
