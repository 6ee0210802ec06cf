package app.ui.screens2

/** DownloadPollingJob's name for a download that has not started yet: [EmptyState]. */
typealias PendingState = EmptyState
