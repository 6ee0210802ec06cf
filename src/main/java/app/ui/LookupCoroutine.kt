package app.ui

import app.album.AlbumImageUris
import app.album.AlbumManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The result of AlbumImageUris is computed on the IO dispatcher and returned as is.
 */
suspend fun lookup(repository: AlbumManager, query: String): Any? =
    withContext(Dispatchers.IO) { AlbumImageUris(repository, query).load() }

/** [lookup] as the suspend block the album view is handed: album id → (image id, uri) pairs. */
class LookupCoroutine(
    private val repository: AlbumManager,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (String) -> Any? {
    override suspend fun invoke(query: String): Any? = lookup(repository, query)
}
