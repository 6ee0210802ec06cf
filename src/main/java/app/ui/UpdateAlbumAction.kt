package app.ui

import app.album.AlbumManager
import app.album.UpsertAlbumCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.drameza.v3.data.model.Album

internal suspend fun UpdateAlbumAction(
    repository: AlbumManager,
    updatedAlbum: Album
) {
    // Suspends until UpsertAlbumCoroutine finishes on Dispatchers.IO, then resumes on the caller's
    // context.
    withContext(
        Dispatchers.IO
    ) { UpsertAlbumCoroutine(repository, updatedAlbum).run() }
}
