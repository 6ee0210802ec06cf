/*
 * Renders a full-width horizontal lazy row of album entries with 16dp side padding and 12dp gaps;
 * the row's item content is an AlbumRowContent built from the colors, items, lookup map, selected
 * keys, callbacks and the two flags.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class CategorizedAlbumsRow(
    private val startColor: Long,
    private val endColor: Long,
    private val items: List<Any>,
    private val itemsByKey: Map<Any, Any>,
    private val selectedKeys: Set<Any>,
    private val onRetry: () -> Unit,
    private val onItemClick: (Any) -> Unit,
    private val onLongClick: (Any) -> Unit,
    private val onDismiss: (Any) -> Unit,
    private val isHorizontal: Boolean,
    private val enabled: Boolean
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope) {
        // Every constructor value is a key, so the content object is rebuilt only when one of them
        // stops being equal to its previous value; callbacks count as changed unless the caller
        // passes the same lambda instance again.
        val content = remember(
            onRetry, startColor, endColor, isHorizontal, items, itemsByKey, enabled,
            onItemClick, selectedKeys, onLongClick, onDismiss
        ) {
            AlbumRowContent(
                startColor, endColor, items, itemsByKey, selectedKeys,
                onRetry, onItemClick, onLongClick, onDismiss, isHorizontal, enabled
            )
        }
        LazyRow(
            Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 0.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            content = content
        )
    }
}
