/*
 * Polls one download every three seconds until it ends, then publishes the outcome through the
 * shared state holders. The loop runs while isDownloading is true and downloadId is set. Each of
 * the three ending statuses clears both, removes the stored pending_download_id entry and exits.
 */
package app.ui.screens2

import android.app.DownloadManager
import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * COROUTINE DELEGATE for download polling.
 * Polls the download manager status and updates UI state upon completion/failure.
 */
class DownloadPollingJob(
    private val downloadManager: DownloadManager,
    private val preferences: SharedPreferences,
    private val isDownloading: MutableState<Boolean>,
    private val downloadId: MutableState<Long?>,
    private val errorState: MutableState<VideoState?>
) {

    suspend fun poll() {
        while (isDownloading.value && downloadId.value != null) {
            delay(3000)
            // The id is read again after the delay because the shared state may have been cleared
            // meanwhile; a null id ends polling without touching any state.
            val id = downloadId.value ?: break
            val status = queryDownloadStatus(downloadManager, id)

            when (status) {
                is CompletedUri -> {
                    isDownloading.value = false
                    downloadId.value = null
                    preferences.edit().remove("pending_download_id").apply()

                    val uri = status.uri
                    // A completed download with a null URI is reported as an error instead of
                    // InstallReady, so errorState carries both successes and failures.
                    errorState.value = if (uri != null) {
                        InstallReady(uri)
                    } else {
                        ErrorState("安装文件不可用，请重试下载")
                    }
                    break
                }
                is LoadFailed -> {
                    isDownloading.value = false
                    downloadId.value = null
                    preferences.edit().remove("pending_download_id").apply()

                    errorState.value = ErrorState(
                        toChineseMessage(status.reason)
                    )
                    break
                }
                is IdleState -> {
                    // An idle status clears the download state but leaves errorState unchanged.
                    isDownloading.value = false
                    downloadId.value = null
                    preferences.edit().remove("pending_download_id").apply()
                    break
                }
                is PendingState, is LoadingState -> Unit
            }
        }
    }
}
