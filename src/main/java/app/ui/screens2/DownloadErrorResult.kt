package app.ui.screens2

/** The completion broadcast found the update download failed, with a message for the user. */
data class DownloadErrorResult(val message: String) : DownloadResult()
