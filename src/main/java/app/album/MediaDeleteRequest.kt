/*
 * Converts media URIs to a DeleteResult: empty input succeeds at once, otherwise the system delete
 * request is returned as NeedsPermission for the caller to launch, and exceptions map to
 * NeedsPermission or ErrorResult.
 */
package app.album

import android.app.RecoverableSecurityException
import android.net.Uri
import android.provider.MediaStore
import android.util.Log

class MediaDeleteRequest(
    private val uris: List<Uri>,
    private val resolver: ContentResolverHolder,
) {
    fun execute(): DeleteResult {
        if (uris.isEmpty()) {
            return DeletedSuccess()
        }
        return try {
            val pendingIntent = MediaStore.createDeleteRequest(resolver.resolver, uris)
            NeedsPermission(
                intentSender = pendingIntent.intentSender,
                pendingUris = uris,
            )
        } catch (e: RecoverableSecurityException) {
            // A recoverable exception carries a user action whose intent can still grant the
            // delete.
            Log.w("FileOperationManager", "RecoverableSecurityException: ${e.message}")
            NeedsPermission(
                intentSender = e.userAction.actionIntent.intentSender,
                pendingUris = uris,
            )
        } catch (e: SecurityException) {
            // Must stay after the recoverable catch, which is a SecurityException subclass.
            Log.e("FileOperationManager", "SecurityException: ${e.message}")
            ErrorResult(message = "权限不足: ${e.message}")
        } catch (e: Exception) {
            Log.e("FileOperationManager", "Delete failed: ${e.message}")
            ErrorResult(message = e.message ?: "删除失败")
        }
    }
}
