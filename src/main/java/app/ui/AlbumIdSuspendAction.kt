package app.ui

import app.album.AlbumImageIds
import app.album.AlbumManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs [AlbumImageIds] for [albumId] on the IO dispatcher and returns its result.
 */
suspend fun AlbumIdSuspendAction(
    albumId: String,
    viewModel: AlbumManager
): Any? {
    // The caller suspends until AlbumImageIds finishes on the IO dispatcher.
    val result = withContext(Dispatchers.IO) {
        AlbumImageIds(viewModel, albumId).load()
    }
    return result
}

/** [AlbumIdSuspendAction] as the suspend block the album view is handed: album id → its image ids. */
class AlbumIdSuspendAction(
    private val viewModel: AlbumManager,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (String) -> Any? {
    override suspend fun invoke(albumId: String): Any? = AlbumIdSuspendAction(albumId, viewModel)
}
