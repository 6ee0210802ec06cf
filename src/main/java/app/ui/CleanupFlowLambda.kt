/*
 * Deletes the archived originals and reports which URIs went. The deleter may ask the user through
 * the permission callback and resumes with its result.
 */
package app.ui

import android.content.IntentSender
import app.album.ContentResolverHolder
import com.drameza.v3.data.model.ImageFile
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The launched block that deletes the originals (DeleteOriginalsJob): the system delete request goes through
 * [onRequestDeletePermission] when the store asks for one, and [onDeleted] then gets the uris of the deleted
 * originals, or an empty set when nothing was deleted. The trailing continuation is the launcher's null.
 */
class CleanupFlowLambda(
    private val deleter: ContentResolverHolder,
    private val originals: List<ImageFile>,
    private val onDeleted: (Any?) -> Unit,
    private val onRequestDeletePermission: (IntentSender, (Boolean) -> Unit) -> Unit,
    @Suppress("UNUSED_PARAMETER") launcherScope: CoroutineScope,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until deleteImages finishes, including any system confirmation it requests.
        val deleted = deleter.deleteImages(originals, onRequestDeletePermission)
        // Example: two originals deleted give a set of their two URI strings. A false result gives
        // an empty set, and duplicate URIs collapse.
        onDeleted(if (deleted) originals.map { it.uri.toString() }.toSet() else emptySet<String>())
    }
}
