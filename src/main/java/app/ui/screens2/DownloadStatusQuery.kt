package app.ui.screens2

import android.app.DownloadManager

/** DownloadManager's state of download [id]; an id it no longer knows reads as [IdleState]. */
fun queryDownloadStatus(downloadManager: DownloadManager, id: Long): DownloadResult =
    downloadManager.query(DownloadManager.Query().setFilterById(id))?.use { cursor ->
        if (!cursor.moveToFirst()) {
            IdleState.instance
        } else {
            when (cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))) {
                DownloadManager.STATUS_PENDING -> EmptyState.instance
                DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_PAUSED -> LoadingState.instance
                DownloadManager.STATUS_SUCCESSFUL -> CompletedUri(downloadManager.getUriForDownloadedFile(id))
                DownloadManager.STATUS_FAILED -> LoadFailed(cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON)))
                else -> IdleState.instance
            }
        }
    } ?: IdleState.instance

/** The user's message for a DownloadManager failure reason. */
fun toChineseMessage(reason: Int): String = when (reason) {
    DownloadManager.ERROR_INSUFFICIENT_SPACE -> "存储空间不足，请清理后重试"
    DownloadManager.ERROR_DEVICE_NOT_FOUND -> "未找到存储设备"
    DownloadManager.ERROR_FILE_ERROR, DownloadManager.ERROR_FILE_ALREADY_EXISTS -> "文件写入失败，请重试"
    DownloadManager.ERROR_HTTP_DATA_ERROR, DownloadManager.ERROR_UNHANDLED_HTTP_CODE,
    DownloadManager.ERROR_TOO_MANY_REDIRECTS -> "网络错误，下载失败"
    DownloadManager.ERROR_CANNOT_RESUME -> "下载中断，无法继续"
    else -> "下载失败（错误码 $reason）"
}

/** The completion receiver's name for [toChineseMessage]. */
fun getDownloadErrorMessage(reason: Int): String = toChineseMessage(reason)
