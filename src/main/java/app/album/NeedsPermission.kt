/*
 * A DeleteResult variant carrying an IntentSender together with the list of pending uris.
 */
package app.album

import android.content.IntentSender
import android.net.Uri

data class NeedsPermission(
    val intentSender: IntentSender,
    val pendingUris: List<Uri>
) : DeleteResult()
