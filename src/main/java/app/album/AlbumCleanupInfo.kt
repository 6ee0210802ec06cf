package app.album

import com.drameza.v3.data.model.Album

/**
 * 相册列表中的清理信息项（带清理进度标记）
 */
data class AlbumCleanupInfo(
    val album: Album,
    val state: CleanupState,
    val analysisProgress: Float,
    val totalGroups: Int,
    val processedGroups: Int,
    val isCompleted: Boolean
) {
    /** Hidden albums stay out of the deck, so the clean-up passes over them when it picks the next album. */
    val isSkipped: Boolean get() = album.isHidden
}
