/*
 * Builds the album view's photo cells and its menus. GridCellContent and GridTileContent each draw
 * one photo from the shared selection and pending sets. Both use the DragSelectState's itemBounds
 * map: a tile's layout fills it, and the private SourceRect turns an entry into the rectangle the
 * viewer opens from. ComposableItemContent draws one choice of a picking grid, tracked by the uri
 * held in a shared state. SortMenuContent and MoreMenuContent fill the top bar, and every menu
 * choice goes through one DropdownMenuItem helper that closes the menu before acting.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material.icons.rounded.Sort
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.permissions.DragSelectState
import app.permissions.VibrationHelper
import app.ui.components.ComposeSlot
import app.ui.components.SourceRect
import androidx.compose.runtime.currentComposer
import coil.ImageLoader
import coil.compose.AsyncImage
import com.drameza.v3.data.model.ImageFile

/**
 * One photo of the album view's grid (GridItemsBuilder): keyed by its id. GridItemsBuilder hands its cells one badge
 * flag; [showHdr] and [showLive] say which kinds of badge it covers.
 */
data class ManageItem(val image: ImageFile, val showHdr: Boolean = true, val showLive: Boolean = true) {
    /**
     * The key is the photo's id, so the same photo keeps its key when the list changes order; type
     * is the same constant for every item.
     */
    val key: ItemKey get() = image.id
    val type: String get() = "photo"
}

/** A tap on a tile of the staggered grid: the photo, where its tile is, and the photos to page through. */
data class ManageResult(val image: ImageFile, val bounds: SourceRect, val images: List<ImageFile>)

/** Where a tile was last laid out, as the viewer opens from it. */
private fun SourceRect(dragState: DragSelectState, image: ImageFile): SourceRect =
    dragState.itemBounds[image.id]?.let { SourceRect(it.left, it.top, it.width, it.height, 4f) } ?: SourceRect()

/**
 * One photo of the album view's grid: the tile (DialogComposables2.imageTile). A tap opens the photo
 * through [onItemClick] (photo, tile bounds, all photos); while [multiSelect] a tap, and always a long
 * press, hands it to [onItemSelect], which toggles it in the selection. A photo in [pendingState] (being
 * moved or deleted) is dimmed and idle.
 */
@Composable
fun GridCellContent(
    item: ManageItem,
    clickHandler: DragSelectState,
    multiSelect: Boolean,
    showLabels: Boolean,
    onItemClick: (Any?, Any?, Any?) -> Unit,
    allItems: List<ManageItem>,
    onItemSelect: (Any?) -> Unit,
    context: Context,
    selectedState: MutableState<Set<ItemKey>>,
    pendingState: MutableState<Set<ItemKey>>,
) {
    val image = item.image
    // A photo counts as pending while its id is in pendingState; every callback below checks this,
    // so a pending photo neither opens nor changes the selection.
    val pending = image.id in pendingState.value
    // Rebuilt only when the photo, the list or the click callback changes; it is given every photo
    // of allItems, not just this one, so the viewer can page through them.
    val open = remember(image, allItems, onItemClick) { ImageClickHandler(onItemClick, image, allItems.map { it.image }) }
    // Alpha 0.4 dims a pending photo; all others draw at full strength.
    androidx.compose.foundation.layout.Box(Modifier.alpha(if (pending) 0.4f else 1f)) {
        // Arguments go in imageTile's order: photo, selected flag, multi-select flag, bounds
        // capture, long press (vibrate, then select), HDR and Live badge flags, tap to open, tap
        // to select. With showLabels off both badges are hidden whatever the item says, and the
        // bounds capture is remembered per photo only.
        DialogComposables2.imageTile(
            image, image.id in selectedState.value, multiSelect,
            remember(image) { ItemBoundsCapture(clickHandler, image, 0) },
            { if (!pending) { VibrationHelper.vibrateMedium(context); onItemSelect(image) } },
            showLabels && item.showHdr, showLabels && item.showLive,
            { if (!pending) open(SourceRect(clickHandler, image)) },
            { if (!pending) onItemSelect(image) },
        )
    }
}

/**
 * One photo of the staggered grid: the photo at its own shape; a tap puts it in [actionState] (the
 * viewer opens on it), a long press selects it.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GridTileContent(
    context: Context,
    item: ManageItem,
    clickHandler: DragSelectState,
    selectedState: MutableState<Set<ItemKey>>,
    pendingState: MutableState<Set<ItemKey>>,
    imageLoader: ImageLoader,
    multiSelect: Boolean,
    showLabels: Boolean,
    allItems: List<ManageItem>,
    actionState: MutableState<ManageResult?>,
) {
    val image = item.image
    // A photo is selected when its id is in the shared set; here that only changes the border
    // width.
    val selected = image.id in selectedState.value
    // Height follows the photo's own ratio: a 4000 x 3000 photo gives 1.33, so a 300 px wide tile
    // is 225 px tall, and if width or height is 0 or less the tile is square. Each layout writes
    // the tile's window bounds into itemBounds, where SourceRect later reads them. A long press
    // only adds the id, in or out of multi-select, and a repeat leaves the set as it is. A tap
    // toggles the id in multi-select; otherwise it sets actionState with the photo, its bounds and
    // every photo of allItems.
    AsyncImage(
        image.uri, image.displayName, imageLoader,
        Modifier.fillMaxWidth().aspectRatio(if (image.width > 0 && image.height > 0) image.width.toFloat() / image.height else 1f)
            .clip(RoundedCornerShape(4.dp))
            .border(if (selected) 2.dp else 0.dp, Color(0xFF007AFF), RoundedCornerShape(4.dp))
            .onGloballyPositioned { clickHandler.itemBounds[image.id] = it.boundsInWindow() }
            .combinedClickable(
                onLongClick = { VibrationHelper.vibrateMedium(context); selectedState.value = selectedState.value + image.id },
                onClick = {
                    if (multiSelect) selectedState.value = selectedState.value.let { if (image.id in it) it - image.id else it + image.id }
                    else actionState.value = ManageResult(image, SourceRect(clickHandler, image), allItems.map { it.image })
                },
            ),
        contentScale = ContentScale.Crop,
    )
}

/**
 * One choice of a picking grid (LazyGridItemsContent): a photo given as (id, uri), framed while it is
 * the one in [selectedState]; a tap picks it when [selectable].
 */
class ComposableItemContent(
    private val items: List<Any>,
    private val selectable: Boolean,
    private val compact: Boolean,
    private val allItems: List<Any>,
    private val selectedState: MutableState<Any?>,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // Each item must be a Pair whose second value is the uri; any other item fails the cast
        // with a ClassCastException.
        val uri = (items[index] as Pair<*, *>).second
        // The pick is tracked by uri: the frame shows on the item whose uri equals selectedState,
        // and a tap stores the uri there. When the grid is not selectable a tap does nothing, but
        // the frame still shows. Compact cells are 56 dp, others 96 dp.
        AsyncImage(
            uri, "封面",
            Modifier.size(if (compact) 56.dp else 96.dp).clip(RoundedCornerShape(6.dp))
                .border(if (selectedState.value == uri) 2.dp else 0.dp, Color(0xFF007AFF), RoundedCornerShape(6.dp))
                .clickable(enabled = selectable) { selectedState.value = uri },
            contentScale = ContentScale.Crop,
        )
    }
}

/** The sort button of the album's top bar (kind 0): the order is newest first while [descending] holds. */
class SortMenuContent(
    private val tint: Color,
    private val descending: MutableState<Boolean>,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only the content description changes with descending; the icon is the same either way.
        Icon(Icons.Rounded.Sort, if (descending.value) "最新在前" else "最早在前", tint = tint)
    }
}

/**
 * The album's more menu: sort by date or name ([sortMode] 0/1), then edit, hide (unhide when the album
 * [isHidden]), block from or back into recommendations ([excluded] 1 = blocked) and delete.
 */
class MoreMenuContent(
    private val onEdit: () -> Unit,
    private val onSort: (Any) -> Unit,
    private val mutedColor: Color,
    private val context: Context,
    private val isHidden: Boolean,
    private val onHide: () -> Unit,
    private val onExclude: () -> Unit,
    private val onDelete: () -> Unit,
    private val textColor: Color,
    private val expanded: MutableState<Boolean>,
    private val sortMode: MutableState<Int>,
    private val excluded: MutableState<Int>,
) : @Composable (ColumnScope) -> Unit {
    /**
     * A plain text item with no icon; its color defaults to textColor and checked defaults to
     * false.
     */
    @Composable
    private fun Item(label: String, color: Color = textColor, checked: Boolean = false, onClick: () -> Unit) =
        Item({ Text(label, color = color, fontWeight = FontWeight.Medium) }, null, checked, onClick)

    /** An item drawn by the album view's ComposeSlot pieces: [text] and [icon] are their variants. */
    @Composable
    private fun Item(text: Int, icon: Int, onClick: () -> Unit) {
        // Color.value is the packed color, and its Long form is the tint that ComposeSlot takes.
        // Both slots are invoked directly with the current composer.
        val tint = textColor.value.toLong()
        Item({ ComposeSlot(tint, text).invoke(currentComposer, 0) }, { ComposeSlot(tint, icon).invoke(currentComposer, 0) }, false, onClick)
    }

    @Composable
    private fun Item(text: @Composable () -> Unit, icon: (@Composable () -> Unit)?, checked: Boolean, onClick: () -> Unit) {
        // Every item runs the same steps on a tap: close the menu, vibrate, then run the item's
        // action. Only a checked item shows the check mark, tinted mutedColor.
        DropdownMenuItem(
            text = text,
            leadingIcon = icon,
            trailingIcon = if (checked) ({ Icon(Icons.Rounded.Check, null, tint = mutedColor) }) else null,
            onClick = { expanded.value = false; VibrationHelper.vibrate(context); onClick() },
        )
    }

    @Composable
    override fun invoke(scope: ColumnScope) {
        // sortMode is set before onSort runs, so the check mark moves to the chosen order at once;
        // choosing the current order again still calls onSort.
        Item("按时间排序", checked = sortMode.value == 0) { sortMode.value = 0; onSort(0) }
        Item("按名称排序", checked = sortMode.value == 1) { sortMode.value = 1; onSort(1) }
        HorizontalDivider(color = mutedColor.copy(alpha = 0.3f))
        // Edit and hide are drawn by pairs of ComposeSlot variants. The hide item switches its
        // text variant on isHidden and keeps the same icon variant.
        Item(7, 8, onEdit)
        Item(if (isHidden) 11 else 9, 10, onHide)
        // The label follows excluded, which is read at each composition; this menu only calls
        // onExclude and never changes excluded itself.
        Item(if (excluded.value == 1) "取消屏蔽" else "屏蔽推荐", onClick = onExclude)
        // Delete is the only item drawn in red.
        Item("删除相册", Color(0xFFFF3B30), onClick = onDelete)
    }
}
