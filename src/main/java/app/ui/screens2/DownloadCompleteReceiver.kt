/*
 * Turns the download-complete broadcast for the one transfer the screen tracks into a result in
 * shared Compose state. On a matching ID it clears the loading flag, the tracked ID and the stored
 * pending ID, then reads the download's row and publishes either the file URI or an error. The
 * caller must set currentTransferId before the broadcast arrives, or the broadcast is ignored.
 */
package app.ui.screens2

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState

class DownloadCompleteReceiver(
    private val preferences: SharedPreferences,
    private val downloadManager: DownloadManager,
    private val currentTransferId: MutableState<Long?>,
    private val isLoading: MutableState<Boolean>,
    private val downloadResult: MutableState<DownloadResult?>
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // Any other action or a null intent returns here, and a missing ID extra yields -1L.
        val id = intent?.takeIf { it.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE }
            ?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            ?: return
        // Broadcasts for other downloads are ignored, e.g. ID 17 arriving while 42 is tracked.
        if (currentTransferId.value != null && id == currentTransferId.value) {
            isLoading.value = false
            currentTransferId.value = null
            // State is reset before the query, so the screen leaves loading whatever status the
            // row turns out to have.
            preferences.edit().remove("pending_download_id").apply()
            val query = DownloadManager.Query().setFilterById(id)
            // A null cursor, an empty result, or any status other than success or failure
            // (pending, running, paused) falls through to the unknown-status error below.
            downloadManager.query(query)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val statusIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)
                    when (cursor.getInt(statusIndex)) {
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            val uri = downloadManager.getUriForDownloadedFile(id)
                            if (uri != null) {
                                downloadResult.value = DownloadedFileResult(uri)
                            } else {
                                downloadResult.value = DownloadErrorResult("安装文件不可用，请重试下载")
                            }
                            return
                        }
                        DownloadManager.STATUS_FAILED -> {
                            val reasonIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON)
                            val reason = cursor.getInt(reasonIndex)
                            // The numeric failure reason code is turned into a user-facing message
                            // by getDownloadErrorMessage.
                            val message = getDownloadErrorMessage(reason)
                            downloadResult.value = DownloadErrorResult(message)
                            return
                        }
                        else -> { }
                    }
                }
            }
            downloadResult.value = DownloadErrorResult("下载状态未知，请稍后重试")
            preferences.edit().remove("pending_download_id").apply()
        }
    }
}
