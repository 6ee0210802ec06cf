/*
 * Checks after a permitted batch delete whether any URI named in the request is still reachable.
 */
package app.ui

import app.album.AccessibleUriFilter
import app.album.ContentResolverHolder
import app.album.NeedsPermission
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A batch delete was allowed: [callback] hears whether any of the photos' URIs the request names
 * can still be reached (the batch form of [checkAlbumHasItems]).
 */
class AlbumContentsCheckCoroutine(
    private val imageSource: ContentResolverHolder,
    private val useCase: NeedsPermission,
    private val images: List<*>,
    private val callback: Function1<Boolean, *>,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The filter runs on the IO dispatcher, off the caller's thread, over the request's
        // pending URIs.
        val reachable = withContext(Dispatchers.IO) { AccessibleUriFilter(useCase.pendingUris, imageSource).filter() }
        // The callback gets true if at least one URI survives and false when none do, including
        // when the request names none. It runs back on the launching context.
        callback(reachable.isNotEmpty())
    }
}
