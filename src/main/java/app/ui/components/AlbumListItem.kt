/*
 * Draws one album list entry by index. invoke finds the album and its cover in coverImages, builds
 * remembered tap and long-press handlers from the selection state and callbacks, and passes them
 * with the styling fields to AlbumCountHeader.
 */
package app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile

/**
 * 相册列表项：按下标取出相册及其封面图，并绘制对应条目。
 */
class AlbumListItem(
    private val albums: List<Album>,
    private val isSelecting: Boolean,
    private val onAlbumClick: (Album) -> Unit,
    private val selectedIds: Set<String>,
    private val onToggle: (Set<String>) -> Unit,
    private val onOpen: (String) -> Unit,
    private val tintColor: Long,
    private val borderColor: Long,
    private val showCount: Boolean,
    private val coverImages: Map<Long, ImageFile?>,
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // get throws IndexOutOfBoundsException when index is outside albums, so the lazy list's
        // item count must equal albums.size.
        val precomputedContent = this.albums.get(index)
        // Null when the album has no coverImageId, when the map lacks that id, or when the map
        // holds null for it.
        val resolvedLucideIcon = precomputedContent.coverImageId?.let { albumImageId ->
            this.coverImages.get(albumImageId)
        }
        // selectedIds is a key, so the tap handler is rebuilt whenever the selection changes
        // instead of keeping an old set.
        val coverTapListener = remember(this.isSelecting, this.onAlbumClick, this.selectedIds, precomputedContent, this.onToggle) {
            AlbumSelectionAction2(this.isSelecting, this.onToggle, this.selectedIds, precomputedContent, this.onAlbumClick)
        }
        val imageKey = remember(this.onOpen, precomputedContent) {
            AlbumFieldAction(this.onOpen, precomputedContent, 0)
        }
        // Membership by album id decides the isSelected flag below.
        val contentKey = this.selectedIds.contains(precomputedContent.id)
        AlbumCountHeader(
            album = precomputedContent,
            coverImage = resolvedLucideIcon,
            onClick = coverTapListener,
            onLongClick = imageKey,
            isSelecting = this.isSelecting,
            isSelected = contentKey,
            tintColor = this.tintColor,
            borderColor = this.borderColor,
            showCount = this.showCount,
        )
    }
}
