package app.ui

import android.net.Uri
import app.album.AccessibleUriFilter
import app.album.ContentResolverHolder
import app.album.NeedsPermission

/** Collects the URIs of the permission request that still exist and passes them on as strings. */
class CollectDeletedUrisCoroutine(
    private val repository: ContentResolverHolder,
    private val request: NeedsPermission,
    private val images: List<*>,
    private val onUrisProcessed: ImageActionHandler2,
) {
    suspend operator fun invoke() {
        // Only the URIs named in the permission request are checked, and each remaining one is
        // passed on as its string form.
        val remaining: Set<Uri> = AccessibleUriFilter(request.pendingUris, repository).filter()
        val remainingIds = remaining.map { uri -> uri.toString() }.toSet()
        onUrisProcessed.invoke(remainingIds)
    }
}
