/*
 * Supplies the animated-visibility body that lays out the album list as a drop-target grid with
 * spanCount items per row. It highlights the item at the shared index and records dropped tag
 * positions into a shared map.
 */
package app.ui.screens2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import app.ui.components.AlbumDropTarget
import app.ui.components.TagPosition
import com.drameza.v3.data.model.Album

class AnimatedDeckListContent(
    private val items: ArrayList<Album>,
    private val spanCount: Int,
    private val indexState: MutableIntState,
    private val positions: SnapshotStateMap<Int, TagPosition>
) {
    /**
     * Reading indexState inside the lambda makes the grid recompose when the index changes. A null
     * position is ignored; any other position is stored under rootIndex, stamped with the current
     * time.
     */
    val content: @Composable AnimatedVisibilityScope.() -> Unit = {
            val index = indexState.intValue
            AlbumDropTarget(
                list = items,
                selectedIndex = index,
                onSelect = { rootIndex, position -> if (position != null) positions[rootIndex] = TagPosition(position, System.currentTimeMillis()) },
                modifier = Modifier.fillMaxWidth(),
                perRow = spanCount
            )
    }
}
