package app.state

/**
 * What DownloadManager reports for the update download: pending (EmptyState), running
 * (LoadingState), done (CompletedUri), failed (LoadFailed) or unknown (IdleState); the
 * completion receiver adds DownloadedFileResult and DownloadErrorResult.
 */
abstract class DownloadResult
