/*
 * Fills a lazy list with an optional create tile first, then one item per album, passing colors,
 * callbacks and flags through unchanged. Because it implements a function of LazyListScope, an
 * instance can be given directly as a lazy row or column content block.
 */
package app.ui.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.graphics.Color

import com.drameza.v3.data.model.Album

internal class LazyRowContent(
    val headerColor: Color,
    val textColor: Color,
    val albums: List<Album>,
    val extras: Map<*, *>,
    val selectedKeys: Set<String>,
    val createAction: (() -> Unit)?,
    val headerContent: (Album) -> Unit,
    val footerContent: (Album) -> Unit,
    val emptyContent: (Album) -> Unit,
    val enabled: Boolean,
    val showEmpty: Boolean,
) :
    Function1<LazyListScope, Unit> {
        override operator fun invoke(scope: LazyListScope) {
        if (createAction != null) {
            // Album ids must differ from this fixed key, because keys within one lazy list must be
            // unique.
            scope.item(key = "create_new") {
                CreateItemContent(
                    onClick = createAction,
                    headerColor = headerColor,
                    textColor = textColor,
                    enabled = enabled,
                )
            }
        }
        // Keying by album id lets Compose keep each item's state when albums are reordered, added
        // or removed, instead of tying state to position.
        scope.items(
            items = albums,
            key = { album -> album.id },
        ) { album ->
            AlbumItemsContent(
                album = album,
                showEmpty = showEmpty,
                headerContent = headerContent,
                selectedKeys = selectedKeys,
                footerContent = footerContent,
                emptyContent = emptyContent,
                headerColor = headerColor,
                textColor = textColor,
                enabled = enabled,
                extras = extras,
            )
        }
    }
}
