/*
 * Returns the subset of the given URIs whose existence check fails, checking them one at a time on
 * the IO dispatcher.
 */
package app.album

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AccessibleUriFilter(
    private val uris: List<Uri>,
    private val resolver: ContentResolverHolder,
) {
    // Collects the URIs whose check on the IO dispatcher returns false.
    suspend fun filter(): Set<Uri> =
        buildSet {
            uris.forEach { uri ->
                val accessible =
                    withContext(Dispatchers.IO) {
                        // A non-Boolean result throws ClassCastException and ends the whole
                        // filter.
                        runSuspendBlock(ImageExistsCheck(resolver, uri, null)) as Boolean
                    }
                if (!accessible) {
                    add(uri)
                }
            }
        }
}
