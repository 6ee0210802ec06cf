/*
 * Builds the album tag management screen as one lazy list: a switch-headed block of draggable
 * order rows, a switch-headed block of recommendation-block rows, the smart sort controls and a
 * reset entry, with two sheets shown over it by boolean flags. The displayed order lives in local
 * state seeded from albums. Drag steps rewrite that state, and only the drop sends the id list to
 * onReorder; a new albums list from the caller re-seeds it. Smart sort values start from
 * settings.prefs and are shared as state objects with the smart sort item and the lock-days sheet,
 * both framed by SheetDialog.
 */
package app.ui.components

import androidx.activity.compose.BackHandler
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.zIndex
import app.permissions.VibrationHelper
import androidx.compose.ui.unit.sp
import app.album.AlbumManager
import app.settings.SettingsStore
import app.theme.AppColors
import app.theme.DarkThemeLocal
import app.ui.keys.KeySelector
import app.ui.screens2.AlbumItemContent2
import app.ui.screens2.ResetSortSheetContent
import app.ui.screens2.ResetTagItem
import app.ui.screens2.SettingToggleItem
import app.ui.screens2.SmartSortItem
import app.ui.screens2.TagSortSheetContent
import com.drameza.v3.data.model.Album
import kotlinx.coroutines.launch

/**
 * Album tag management (图集标签管理): the order of the album tags the deck offers when archiving
 * (moved with the up and down buttons or by a long-press drag), which tags are blocked from archiving, which albums are
 * blocked from recommendations, smart sorting (on/off, its two decay sliders, how many days a manual
 * order stays locked), and a reset to the default order.
 *
 * [onReorder] gets the album ids in their new order; [onVisibilityChange] and [onExcludedChange]
 * get an album id and whether it is now hidden / blocked; [onReset] resets the order and
 * [onResetDone] confirms it; [onBack] leaves the screen.
 */
@Composable
fun AlbumListScreen(
    albums: List<Album>,
    excludedIds: Set<String>,
    settings: SettingsStore,
    onReorder: (List<String>) -> Any?,
    onVisibilityChange: (String, Boolean) -> Unit,
    onExcludedChange: (String, Boolean) -> Unit,
    onResetDone: () -> Unit,
    onReset: () -> Unit,
    onBack: () -> Unit,
) {
    val context = LocalContext.current
    val dark = DarkThemeLocal.current
    // Colours follow DarkThemeLocal rather than the system setting, and muted is the same in both
    // themes.
    val background = if (dark) Color.Black else Color(0xFFF2F2F7)
    val surface = if (dark) Color(0xFF1C1C1E) else Color.White
    val content = if (dark) Color.White else Color.Black
    val muted = Color(0xFF8E8E93)
    val divider = if (dark) Color(0xFF38383A) else Color(0xFFE5E5EA)
    // The rows move at once; the stored order follows through onReorder and comes back as albums.
    val ordered: MutableState<List<Album>> = remember(albums) { mutableStateOf(albums) }
    // Handed to ResetTagItem and the reset sheet; while true the sheet is drawn over the list, and
    // dismissing the dialog clears it.
    val showReset = remember { mutableStateOf(false) }
    // The section switches of "标签排序与显示" and "推荐屏蔽": while one is on, its section's album rows show.
    val tagSortEnabled = remember { mutableStateOf(true) }
    val recommendBlockEnabled = remember { mutableStateOf(true) }
    // The tag row being dragged and how far it sits from its slot.
    val draggedId = remember { mutableStateOf<String?>(null) }
    val dragOffset = remember { mutableFloatStateOf(0f) }
    // Smart sort: on/off, the two decay sliders and how long a manual order stays locked.
    val prefs = settings.prefs
    // Each value is read from prefs only when first remembered, and the literal default is used
    // when the key is absent, for example 7 lock days; later changes are not re-read from prefs
    // here.
    val smartSort = remember { mutableStateOf(prefs.getBoolean("smart_sort_enabled", true)) }
    val timeDecay = remember { mutableFloatStateOf(prefs.getFloat("smart_sort_time_decay", 0.05f)) }
    val consecutiveDecay = remember { mutableFloatStateOf(prefs.getFloat("smart_sort_consecutive_decay", 0.7f)) }
    val lockDays = remember { mutableIntStateOf(prefs.getInt("smart_sort_lock_days", 7)) }
    // Handed to SmartSortItem and the lock-days sheet; while true that sheet is shown, and
    // dismissing it clears the flag.
    val showLockDays = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // A smart-sort change re-sorts the album tags.
    val onSortChange: () -> Unit = remember(context) { { scope.launch { AlbumManager.getInstance(context).refresh() } } }
    BackHandler(onBack = onBack)

    Column(Modifier.fillMaxSize().background(background).systemBarsPadding()) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            @Suppress("UNCHECKED_CAST")
            IconButton(onClick = onBack, content = ComposeSlot(content.value.toLong(), 3) as @Composable () -> Unit)
            Text("图集标签管理", fontSize = 20.sp, fontWeight = FontWeight.Bold, color = content)
        }
        LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            item {
                SettingToggleItem(0, content.value.toLong(), muted.value.toLong(), tagSortEnabled).invoke(this)
                Spacer(Modifier.height(8.dp))
            }
            // Read inside the list builder, so every drag step that replaces ordered.value
            // rebuilds both sections in the new order.
            val rows = ordered.value
            // The rows are the first commit's tag rows (AlbumItemContent2): order rows, then block rows.
            val orderRows = AlbumItemContent2(
                rows, surface, ordered, content, muted, AppColors.accent, context, { ids -> onReorder(ids) },
                onVisibilityChange, divider
            )
            // The same rows with excludedIds and onExcludedChange make the recommendation-block
            // section; both row builders are created again whenever the list content is rebuilt.
            val blockRows = AlbumItemContent2(
                rows, excludedIds, surface, ordered, content, muted, AppColors.accent, context, onExcludedChange, divider
            )
            // Present only while the order switch is on; every row reads the shared drag state, so
            // only the row whose id equals draggedId is lifted and shifted.
            if (tagSortEnabled.value) items(rows.size, IndexedKey(KeySelector(25), rows, 7), IndexedContentType(rows, 6)) { index ->
                val album = rows[index]
                val lifted = draggedId.value == album.id
                // zIndex draws the lifted row above its neighbours, and translationY moves only
                // its drawing, so the list layout keeps each row in its slot while it follows the
                // finger.
                val dragModifier = Modifier
                    .zIndex(if (lifted) 1f else 0f)
                    .graphicsLayer { translationY = if (lifted) dragOffset.floatValue else 0f }
                    .dragToReorder(album.id, ordered, draggedId, dragOffset, context, onReorder)
                // Keeps the LazyItemScope, because inside Box the receiver is BoxScope and
                // orderRows needs the item scope.
                val item = this
                Box(dragModifier) { orderRows.invoke(item, index, currentComposer, 0) }
            }
            item {
                SettingToggleItem(1, content.value.toLong(), muted.value.toLong(), recommendBlockEnabled).invoke(this)
                Spacer(Modifier.height(8.dp))
            }
            // LazyColumn needs every key to be unique across the whole list; the prefix keeps
            // these keys apart from a bare album id.
            if (recommendBlockEnabled.value) items(rows.size, { index -> "recommend:" + rows[index].id }) { index ->
                blockRows.invoke(this, index, currentComposer, 0)
            }
            item {
                // SmartSortItem is built once per settings and onSortChange; values reach it
                // through the remembered state objects, so switch and slider changes show without
                // rebuilding it.
                remember(settings, onSortChange) {
                    SmartSortItem(
                        content, muted, surface, AppColors.accent, context, settings, onSortChange, smartSort, divider,
                        AppColors.accent, timeDecay, consecutiveDecay, lockDays, showLockDays
                    )
                }.invoke(this)
            }
            item {
                ResetTagItem(content, muted, surface, context, showReset, AppColors.destructive)(this)
            }
        }
    }

    // Both sheets sit outside the Column, as dialogs over the whole screen.
    if (showReset.value) {
        SheetDialog({ showReset.value = false }, surface) {
            val sheet = remember(context, onReset, onResetDone) {
                // Confirming runs onReset and then onResetDone, in that order.
                ResetSortSheetContent(AppColors.destructive, content, muted, context, { onReset(); onResetDone() }, showReset, content)
            }
            sheet.invoke(this)
        }
    }
    if (showLockDays.value) {
        SheetDialog({ showLockDays.value = false }, surface) {
            // The sheet shares lockDays and showLockDays with the smart sort item, so a value
            // picked here shows there at once.
            with(remember(context, settings) { TagSortSheetContent(content, muted, AppColors.accent, context, settings, lockDays, showLockDays) }) {
                invoke()
            }
        }
    }
}

/**
 * Drag reorder of a tag row: after a long press the row follows the finger and trades places with a neighbour once it has
 * passed half of it; letting go hands the new order to [onReorder] (as the up/down buttons do).
 */
private fun Modifier.dragToReorder(
    albumId: String,
    ordered: MutableState<List<Album>>,
    draggedId: MutableState<String?>,
    dragOffset: MutableFloatState,
    context: Context,
    onReorder: (List<String>) -> Any?,
): Modifier = pointerInput(albumId, ordered) {
    // Keyed by albumId and ordered rather than by index, so the detector keeps running while the
    // row changes place. onDragEnd sends ordered as it stands at the drop, while a cancelled drag
    // leaves the moved order in place without calling onReorder.
    detectDragGesturesAfterLongPress(
        onDragStart = {
            VibrationHelper.vibrateLight(context, false)
            draggedId.value = albumId
            dragOffset.floatValue = 0f
        },
        onDragEnd = {
            draggedId.value = null
            dragOffset.floatValue = 0f
            onReorder(ordered.value.map { it.id })
        },
        onDragCancel = {
            draggedId.value = null
            dragOffset.floatValue = 0f
        },
    ) { change, amount ->
        change.consume()
        dragOffset.floatValue += amount.y
        val rows = ordered.value
        // Looked up on every move, since earlier swaps in the same drag have changed the row's
        // index.
        val from = rows.indexOfFirst { it.id == albumId }
        // The row's own height in pixels stands for one slot, and a swap happens once the offset
        // passes half of it.
        val step = size.height.toFloat()
        // Example with step 120: an offset of 70 is past 60, so a row at index 3 moves to 4. At
        // the last index (or the first, going up) no swap happens and the offset just keeps
        // growing.
        val to = when {
            dragOffset.floatValue > step / 2 && from < rows.lastIndex -> from + 1
            dragOffset.floatValue < -step / 2 && from > 0 -> from - 1
            else -> return@detectDragGesturesAfterLongPress
        }
        // removeAt runs first and the row is then inserted at to, which for neighbours is a plain
        // swap.
        ordered.value = rows.toMutableList().apply { add(to, removeAt(from)) }
        // Pulls the offset back by one slot (70 − 120 = −50 in the example above), so the row
        // still draws under the finger from its new slot.
        dragOffset.floatValue -= (to - from) * step
    }
}

/** A sheet's body on a rounded card over the screen. */
@Composable
private fun SheetDialog(onDismiss: () -> Unit, surface: Color, body: @Composable ColumnScope.() -> Unit) {
    // Tapping outside or pressing back calls onDismiss; the card has only top padding, leaving the
    // bottom to the body.
    Dialog(onDismissRequest = onDismiss) {
        Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(24.dp)).background(surface).padding(top = 24.dp), content = body)
    }
}
