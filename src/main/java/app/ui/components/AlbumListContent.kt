/*
 * Adds the rows of a lazy album list to a LazyListScope in a fixed order. When albums is non-null,
 * a header row comes first only if showHeader is false, followed by either a create row for an
 * empty list or one categorized row whose form showHeader picks. A card for otherAlbums and then a
 * footer follow. The constructor values are only passed on to the row composables and are never
 * changed here.
 */
package app.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.permissions.KeyedSelectState
import com.drameza.v3.data.model.Album

/**
 * 渲染专辑列表内容。
 */
class AlbumListContent(
    private val albums: List<Album>?,
    private val showHeader: Boolean,
    private val otherAlbums: List<Album>,
    private val contentPadding: Long,
    private val itemSpacing: Long,
    private val onHeaderClick: () -> Unit,
    private val showDivider: Boolean,
    private val sections: List<String>,
    private val labels: Map<String, String>,
    private val onItemClick: (Album?) -> Unit,
    private val onItemLongClick: (Album?) -> Unit,
    private val enabled: Boolean,
    private val expandedKeys: Set<String>,
    private val onExpand: (String) -> Unit,
    private val onCollapse: (String?) -> Unit,
    private val listScope: KeyedSelectState,
    private val listState: LazyListState,
    private val query: MutableState<Boolean>,
    private val filterState: MutableState<Any?>,
    private val onOtherAlbumsClick: () -> Unit,
    extraCallback: (Any?) -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * The casts below widen labels and the callbacks to the Any-typed parameters of the
     * categorized rows without any runtime check, so a value of the wrong type would fail only
     * when the callback runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyListScope) {
        // If albums is null, the header, create and categorized rows are all skipped, but the
        // other-albums card and the footer are still added.
        val items = albums
        if (items != null) {
            // The header is added only when showHeader is false, so showHeader set to true leaves
            // the header out and selects CategorizedAlbumsItem below.
            if (!showHeader) {
                scope.item {
                    AlbumHeaderContent(
                        albums = items,
                        contentPadding = contentPadding,
                        itemSpacing = itemSpacing
                    )
                }
            }
            if (items.isEmpty()) {
                scope.item {
                    CreateItemContent(
                        onHeaderClick,
                        itemSpacing,
                        contentPadding,
                        showDivider,
                        0,
                    )(this)
                }
            } else {
                // Only CategorizedAlbumsItem receives sections, onItemLongClick, listScope,
                // listState, query and filterState; CategorizedAlbumsRow gets none of these.
                if (showHeader) {
                    scope.item {
                        CategorizedAlbumsItem(
                            items,
                            sections,
                            labels as Map<Any, Any>,
                            onItemClick as (Any) -> Unit,
                            onItemLongClick as (Any) -> Unit,
                            onHeaderClick,
                            enabled,
                            expandedKeys,
                            onExpand as (Any) -> Unit,
                            onCollapse as (Any) -> Unit,
                            listScope,
                            contentPadding,
                            itemSpacing,
                            showDivider,
                            listState,
                            query,
                            filterState
                        )(this)
                    }
                } else {
                    scope.item {
                        CategorizedAlbumsRow(
                            contentPadding,
                            itemSpacing,
                            items,
                            labels as Map<Any, Any>,
                            expandedKeys,
                            onHeaderClick,
                            onExpand as (Any) -> Unit,
                            onItemClick as (Any) -> Unit,
                            onCollapse as (Any) -> Unit,
                            showDivider,
                            enabled
                        )(this)
                    }
                }
            }
        }
        // The fixed key gives this card a stable identity while the rows above it come and go.
        if (otherAlbums.isNotEmpty()) {
            scope.item(key = "other_albums_card") {
                // The same two Long values are also used as packed Color values through toULong,
                // so changing them for spacing or padding changes these colors too.
                SectionContentLambda(
                    0,
                    showDivider,
                    Color(itemSpacing.toULong()),
                    Color(contentPadding.toULong()),
                    otherAlbums,
                    onOtherAlbumsClick,
                ).run { Content() }
            }
        }
        // The footer is always the last item.
        scope.item {
            AlbumListFooter()
        }
    }
}
