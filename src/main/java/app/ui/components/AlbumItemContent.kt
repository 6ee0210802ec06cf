/*
 * Renders one album row in a lazy list. It takes the album at the given index and looks up its
 * cover in thumbnailMap. It wraps the click callback in a remembered AlbumDismissAction and passes
 * these to ComponentRow with the padding colors and the selection flag. An 80 dp indented hairline
 * divider follows unless the album is the last entry of selectedAlbumIds.
 */
package app.ui.components

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile

/**
 * 相册项内容组件
 * 提供LazyColumn中每个相册项的内容渲染
 */
class AlbumItemContent(
    private val albums: List<Album>,
    private val context: Context,
    private val onAlbumClick: (Album) -> Unit,
    private val startPadding: Color,
    private val endPadding: Color,
    private val selectionModeEnabled: Boolean,
    private val selectedAlbumIds: List<Album>,
    private val rowDividerColor: Color,
    private val thumbnailMap: Map<Long, ImageFile>
) {
    /**
     * 渲染指定索引的相册项
     *
     * @param index 相册项索引
     */
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        val album = albums[index]
        // Null when the album has no coverImageId or the map holds no entry for it, and
        // ComponentRow receives that null as is.
        val coverFile = album.coverImageId?.let { thumbnailMap[it] }
        // Rebuilt only when context, onAlbumClick or album changes, so recomposing the same row
        // reuses the action.
        val handleItemClick = remember(context, onAlbumClick, album) {
            AlbumDismissAction(context, onAlbumClick, album, 1)
        }

        ComponentRow(
            album,
            coverFile,
            handleItemClick,
            startPadding,
            endPadding,
            selectionModeEnabled
        )
        // When selectedAlbumIds is empty, lastOrNull returns null, which no Album equals, so every
        // row gets a divider.
        if (album != selectedAlbumIds.lastOrNull()) {
            HorizontalDivider(
                modifier = Modifier.padding(start = 80.dp),
                thickness = 0.5.dp,
                color = rowDividerColor
            )
        }
    }
}
