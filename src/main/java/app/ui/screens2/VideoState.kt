package app.ui.screens2

/** DownloadPollingJob's name for the update status it publishes (InstallReady or ErrorState). */
typealias VideoState = UpdateStatus
