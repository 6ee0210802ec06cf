/*
 * Shows the recycle-bin image viewer inside an animated visibility scope by passing the item list
 * and the viewer state's initial index to ImageCardLayout. Nothing is drawn while binState holds
 * null. The back, delete and selection callbacks are built from the shared state holders and
 * remembered across recompositions.
 */
package app.ui.screens2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.StateUpdater
import app.ui.UiEventCallback
import com.drameza.v3.data.model.ImageFile

internal class RecycleBinAnimatedContent(
    private val binState: MutableState<ViewerState?>,
    private val items: List<ImageFile>,
    private val onAction: (ImageFile) -> Unit,
    private val isSelecting: Boolean,
    private val isAllSelected: Boolean,
    private val allowRestore: Boolean,
    private val columnCount: Int,
    private val selectedIds: MutableState<ImageFile?>
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        val state = binState.value ?: return
        // This callback has no keys, so it keeps the first binState holder it sees.
        val onBack = remember { FlagStateAction(binState, 9) }
        // This callback is rebuilt when onAction or items change, so it does not act on a stale
        // list.
        val onDelete = remember(onAction, items) { UiEventCallback(onAction, items, binState, 9) }
        val onToggleSelect = remember { StateUpdater(selectedIds, 24) }
        ImageCardLayout(
            images = items,
            initialPage = state.initialIndex,
            onBack = onBack,
            onDelete = onDelete,
            onToggleSelect = onToggleSelect,
            isSelecting = isSelecting,
            isAllSelected = isAllSelected,
            allowRestore = allowRestore,
            gridColumns = columnCount
        )
    }
}
