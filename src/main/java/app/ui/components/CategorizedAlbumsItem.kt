/*
 * Renders one lazy-list item that shows either an expanded or a collapsed album view, chosen by a
 * boolean state the caller owns. Album lists, the category map, selection data, callbacks and
 * colors pass through unchanged, and only the expanded view also gets the categories, the list
 * state and a setter for the shared selected-category state. Both states are read through
 * delegates inside invoke, so changing either one from outside recomposes this item.
 */
package app.ui.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import app.permissions.KeyedSelectState

class CategorizedAlbumsItem(
    private val albums: List<Any>,
    private val categories: List<Any>,
    private val albumsByCategory: Map<Any, Any>,
    private val onAlbumClick: (Any) -> Unit,
    private val onAlbumSelect: (Any) -> Unit,
    private val onClearSelection: () -> Unit,
    private val isSelectionMode: Boolean,
    private val selectedAlbums: Set<Any>,
    private val onToggleAlbum: (Any) -> Unit,
    private val onCategoryToggle: (Any) -> Unit,
    private val labels: KeyedSelectState,
    private val accentColor: Long,
    private val surfaceColor: Long,
    private val compact: Boolean,
    private val listState: LazyListState,
    private val expandedState: MutableState<Boolean>,
    private val selectedCategory: MutableState<Any?>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        val expanded by expandedState
        var cat by selectedCategory
        if (expanded) {
            // Remembered without keys, so one setter instance lives as long as this branch stays
            // in composition; it writes through the delegate into selectedCategory.
            val updateCat: (Any) -> Unit = remember { { cat = it } }
            CategorizedAlbumsExpanded(
                albums, categories, albumsByCategory, onAlbumClick, onAlbumSelect, onClearSelection,
                isSelectionMode, selectedAlbums, onToggleAlbum, onCategoryToggle, labels, updateCat,
                accentColor, surfaceColor, compact, listState
            )
        }
        else item.CategorizedAlbumsCollapsed(
            albums, albumsByCategory, onAlbumClick, onClearSelection, isSelectionMode, selectedAlbums,
            onToggleAlbum, onCategoryToggle, labels, accentColor, surfaceColor, compact
        )
    }
}
