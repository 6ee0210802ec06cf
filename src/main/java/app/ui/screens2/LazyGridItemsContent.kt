/*
 * Fills a lazy grid with one item per element of items. Keys come from ListItemMapper, content
 * types come from ListIndexProbe, and each cell is drawn by ComposableItemContent. The instance is
 * passed as a LazyGridScope receiver function.
 */
package app.ui.screens2

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import app.ui.components.ListIndexProbe
import app.ui.components.ListItemMapper
import app.util.KeyCounter

class LazyGridItemsContent(
    val items: List<Any>,
    val selectable: Boolean,
    val compact: Boolean,
    val selectedState: MutableState<Any?>,
) : Function1<LazyGridScope, Unit> {
    override fun invoke(scope: LazyGridScope) {
        val list = this.items
        val count = list.size
        // The key provider is built again on each invoke, over the current list.
        val keyProvider = ListItemMapper(KeyCounter(28), list, 9)
        scope.items(
            count = count,
            key = { keyProvider(it)!! },
            span = null,
            contentType = ListIndexProbe(list, 8),
        ) { index ->
            ComposableItemContent(
                list,
                selectable,
                compact,
                list,
                selectedState,
            )(this, index)
        }
    }
}
