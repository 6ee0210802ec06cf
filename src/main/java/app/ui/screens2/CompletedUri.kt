package app.ui.screens2

import android.net.Uri

/**
 * uri is nullable, so a completed result may carry no location.
 */
data class CompletedUri(@JvmField val uri: Uri?) : DownloadResult() {
    // Reported under the short state name "Completed"
    override fun toString(): String = "Completed(uri=$uri)"
}
