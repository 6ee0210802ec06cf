/*
 * Fills a lazy list with one row per album, keyed and typed through IndexedKey and
 * IndexedContentType and drawn by AlbumListItem. It then appends one trailing item whose content
 * comes from CreateAlbumWithCoverWork.
 */
package app.ui.screens2

import androidx.compose.foundation.lazy.LazyListScope
import app.ui.components.IndexedContentType
import app.ui.components.IndexedKey
import app.ui.keys.KeySelector
import com.drameza.v3.data.model.Album

internal class AlbumListContent(
    private val items: List<Album>,
    private val itemContent: (Album) -> Unit,
    private val headerContent: (Album) -> Unit,
    private val bgColor: Long,
    private val textColor: Long,
    private val accentColor: Long,
    private val dividerColor: Long,
    private val showHeader: Boolean,
    private val albumTitles: Map<String, String>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val keySelector = KeySelector(25)
        // The row count and the key, type and row helpers are all built from the same items list,
        // so they index the same albums.
        scope.items(
            items.size,
            IndexedKey(keySelector, items, 7),
            IndexedContentType(items, 6),
            AlbumListItem(items, itemContent, headerContent, bgColor, textColor, accentColor, dividerColor, showHeader, albumTitles)
        )
        scope.item(content = CreateAlbumWithCoverWork.content)
    }
}
