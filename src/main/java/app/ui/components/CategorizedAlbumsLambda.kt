/*
 * Renders one lazy-list item for an album, picking a grid card, an empty-state hint or a list row
 * from the constructor's kind code. The instance is itself the composable item content, so all
 * inputs are fixed when it is built and a caller passes it wherever a LazyItemScope item lambda is
 * expected.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Kind 0 selects the grid layout, and any other value, negative ones included, falls through to
 * the list row. The LazyItemScope receiver is never read.
 */
internal class CategorizedAlbumsLambda(
    private val album: (() -> Unit)?,
    private val color: Long,
    private val tint: Long,
    private val selected: Boolean,
    private val kind: Int
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope) {
        when (kind) {
            0 -> {
                // In grid mode a null album means there is nothing to show, so the empty hint
                // replaces the whole row.
                if (album != null) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 12.dp, vertical = 6.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // The grid card receives tint before color, while AlbumListItem below
                        // takes color before tint.
                        AlbumCountHeader.AlbumGridCard(
                            album,
                            tint,
                            color,
                            selected,
                            Modifier.weight(1f)
                        )
                        // Two empty cells keep the card at a third of the row width
                        Spacer(modifier = Modifier.weight(1f))
                        Spacer(modifier = Modifier.weight(1f))
                    }
                } else {
                    AlbumCountHeader.EmptyAlbumsHint(
                        "还没有创建图集\n点击上方“+”按钮创建第一个图集吧",
                        color
                    )
                }
            }

            else -> {
                // The list row gets album exactly as given, including null.
                AlbumCountHeader.AlbumListItem(album, color, tint, selected)
            }
        }
    }
}
