package app.ui.screens2

import android.net.Uri

/** The completion broadcast found the update APK at [uri]. */
data class DownloadedFileResult(val uri: Uri) : DownloadResult()
