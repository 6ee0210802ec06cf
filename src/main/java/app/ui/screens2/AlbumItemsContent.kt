/*
 * Adds one lazy-list row per album when invoked with a LazyListScope; each row is an
 * AlbumPickerItem that gets the whole list, the shared callback, tags, colors, context and image
 * loader, plus its own index.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.graphics.Color
import com.drameza.v3.data.model.Album
import coil.ImageLoader
import com.drameza.v3.data.model.ImageFile

class AlbumItemsContent(
    val items: ArrayList<Album>,
    val itemContent: (Album) -> Unit,
    val tags: List<ImageFile>
,
    val color: Color,
    val context: Context,
    val imageLoader: ImageLoader,
    val textColor: Color
) : (LazyListScope) -> Unit {
    override fun invoke(itemScope: LazyListScope) {
        // The row count is items.size read at the time of this call.
        itemScope.items(items.size) { index ->
            AlbumPickerItem(
                items, itemContent,
                tags,
                color, context,
                imageLoader, textColor
            ).invoke(this, index)
        }
    }
}
