/*
 * Composes the recycle-bin screen and the pieces it calls. render holds all screen state in
 * remembered MutableStates: selected ids, the selection flag, the open viewer, which confirmation
 * shows, and the photo awaiting delete. It hands those states to the grid cells, the viewer, the
 * two toolbars and the confirmations, while restores and deletes leave only through the callbacks.
 * Layers stack in one Box, drawn in order: grid, viewer, screen confirmation, then the
 * single-photo confirmation, so each later layer draws over the earlier ones. The remaining
 * functions forward to ImageCardLayout or DeleteDialogContent, or clamp a zoomed image's pan.
 */
@file:JvmName("AlbumToolbar")

package app.ui.screens2

import android.view.Window
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DeleteForever
import androidx.compose.material.icons.outlined.Restore
import androidx.compose.material.icons.outlined.SelectAll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.permissions.DragSelectState
import app.permissions.gridDragHandler
import app.settings.SettingsStore
import app.theme.AppColors
import app.theme.DarkThemeLocal
import app.theme.InkColor
import app.theme.PaperColor
import app.ui.components.ComposeSlot
import app.ui.components.ResetDialogAction
import coil.ImageLoader
import coil.imageLoader
import com.drameza.v3.data.model.ImageFile

// The recycle-bin screen (RecycleBinScreen.kt), a file facade Java calls as AlbumToolbar: a grid of the binned
// photos; a long press starts multi-select, in which the selection is restored or deleted for good; "清空" deletes
// the whole bin; a tap opens a photo full screen. Permanent deletes go through the system delete request the
// callbacks make.

/**
 * [onRestore] puts one image back in the library, [onDelete] deletes one image for good, [onDeleteSelected] a
 * list of them, [onEmpty] empties the bin and [onBack] leaves the screen.
 */
@Composable
fun render(
    images: List<ImageFile>,
    onRestore: (ImageFile) -> Unit,
    onDelete: (ImageFile) -> Unit,
    onDeleteSelected: (List<ImageFile>) -> Unit,
    onEmpty: () -> Unit,
    onBack: () -> Unit,
    showHdrBadges: Boolean,
    showMotionBadges: Boolean,
    playMotionSound: Boolean,
    motionSoundVolume: Int,
) {
    val isDark = DarkThemeLocal.current
    // Dark mode picks both colours together: content is the text and icon tint drawn on
    // background.
    val background = if (isDark) InkColor else PaperColor
    val content = if (isDark) Color.White else InkColor
    // Coil's loader belongs to the context and is shared by every cell.
    val loader = LocalContext.current.imageLoader
    // The selection holds ids rather than images, so it outlives a new images list. Stale ids are
    // filtered out by selected below.
    val selectedIds = remember { mutableStateOf(emptySet<Long>()) }
    val isSelecting = remember { mutableStateOf(false) }
    val viewer = remember { mutableStateOf<ViewerState?>(null) }
    // 0 = none, 1 = empty the bin, 2 = delete the selection, 3 = help; 1 and 2 only with "删除前确认" on
    val confirm = remember { mutableStateOf(0) }
    // Read on every composition, with true when unset. Nothing observes it, so a changed setting
    // has no effect until the screen recomposes for another reason.
    val askFirst = SettingsStore.forContext(LocalContext.current).prefs.getBoolean("delete_confirm", true)
    // Ids of images no longer in the bin leave the selection.
    val selected = images.filter { it.id in selectedIds.value }
    // Leaving selection also clears the ids, so selecting again starts empty.
    val exitSelection = { isSelecting.value = false; selectedIds.value = emptySet() }
    val context = LocalContext.current
    // Remembered once; its lambdas read and write selectedIds.value when they run, so they always
    // see the current selection. They turn selection on, add one id, return the ids, replace them,
    // and do nothing.
    val dragState = remember {
        DragSelectState(
            { isSelecting.value = true }, { id -> selectedIds.value = selectedIds.value + id }, { selectedIds.value },
            { ids -> selectedIds.value = ids }, {},
        )
    }

    // The photo the viewer asks to delete for good ("删除前确认" shows a confirmation first).
    val pendingDelete = remember { mutableStateOf<ImageFile?>(null) }
    // Back closes a confirmation, else the viewer, else the selection (ResetDialogAction).
    BackHandler(viewer.value != null || isSelecting.value || confirm.value != 0 || pendingDelete.value != null) {
        // The innermost layer closes first: a pending single-photo delete, then a screen
        // confirmation, and only then the viewer or the selection. The handler is enabled only
        // while one of these is open, so back otherwise leaves the screen.
        when {
            pendingDelete.value != null -> pendingDelete.value = null
            confirm.value != 0 -> confirm.value = 0
            else -> ResetDialogAction(viewer, isSelecting, selectedIds, 2).invoke()
        }
    }
    Box(Modifier.fillMaxSize().background(background)) {
        Column(Modifier.fillMaxSize().statusBarsPadding()) {
            if (isSelecting.value) {
                toolbar(
                    selected.size, content, background, selected.size == images.size && images.isNotEmpty(),
                    exitSelection,
                    {
                        // Toggles between all and none. With 5 images and all 5 selected it
                        // clears; with 3 of 5 selected it selects all 5 current ids.
                        selectedIds.value =
                            if (selected.size == images.size) emptySet() else images.map { it.id }.toSet()
                    },
                    { DeleteSelectedAction(selectedIds, images, onRestore, isSelecting).invoke() },
                    {
                        // Does nothing with no selection. With askFirst set it opens confirmation
                        // 2 instead of deleting.
                        if (selected.isNotEmpty()) {
                            if (askFirst) confirm.value = 2 else DeleteSelectedAction(onDeleteSelected, selectedIds, images, isSelecting).invoke()
                        }
                    },
                )
            } else {
                // Help always opens. 清空 does nothing on an empty bin; otherwise it asks first or
                // calls onEmpty directly.
                toolbar(images.size, content, onBack, { confirm.value = 3 }, { if (images.isNotEmpty()) { if (askFirst) confirm.value = 1 else onEmpty() } })
            }
            // The empty message replaces the grid entirely, so no cell, drag handler or selection
            // exists then.
            if (images.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text("回收站是空的", color = content.copy(alpha = 0.5f), fontSize = 16.sp)
                }
            } else {
                // Each photo is the bin's card (ShowAlbumErrorWork mode 1): a tap opens it in the viewer, or toggles it
                // while selecting (ImageSelectAction); a long press starts selecting with it; while selecting a drag
                // over the cards selects them.
                @Suppress("UNCHECKED_CAST")
                val cell = ShowAlbumErrorWork(
                    1, images, dragState, selectedIds as MutableState<Any?>, isSelecting as MutableState<Any?>, showHdrBadges,
                    showMotionBadges, context, images, loader, viewer,
                )
                // Three fixed columns with 4 dp gaps. The drag handler gets the shared dragState
                // and whether selection is on.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.fillMaxSize().padding(horizontal = 4.dp).gridDragHandler(dragState, isSelecting.value == true),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // Keys are image ids, so cells keep their identity when images are removed or
                    // reordered. Two images with the same id would make the lazy grid reject the
                    // duplicate key.
                    items(images.size, key = { images[it].id }) { cell(this, it) }
                }
            }
        }
        // The full-screen pager (RecycleBinAnimatedContent): "恢复" restores the photo on show (and closes the
        // viewer with the last one), "永久删除" asks for it through pendingDelete.
        AnimatedVisibility(visible = viewer.value != null, enter = fadeIn(), exit = fadeOut()) {
            // with runs the content's invoke with the AnimatedVisibility scope as receiver, so the
            // pager composes inside the fade.
            with(
                RecycleBinAnimatedContent(
                    viewer, images, onRestore, showHdrBadges, showMotionBadges, playMotionSound, motionSoundVolume,
                    pendingDelete,
                ),
            ) { this@AnimatedVisibility.invoke() }
        }
        // confirm holds a single number, so at most one of these shows at a time. Every button
        // sets it back to 0, and the confirming ones do so before acting.
        when (confirm.value) {
            1 -> titledRow(
                "清空回收站", "回收站中的 ${images.size} 张图片将从设备中永久删除，无法恢复。", "清空", "取消", true,
                { confirm.value = 0; onEmpty() }, { confirm.value = 0 },
            )
            2 -> titledRow(
                "永久删除", "所选的 ${selected.size} 张图片将从设备中永久删除，无法恢复。", "删除", "取消", true,
                {
                    confirm.value = 0
                    DeleteSelectedAction(onDeleteSelected, selectedIds, images, isSelecting).invoke()
                },
                { confirm.value = 0 },
            )
            // Help has an empty dismiss label and destructive off, and both of its actions just
            // close it.
            3 -> titledRow(
                "回收站", "长按图片可多选；恢复的图片回到图库，永久删除会从设备中移除图片。", "知道了", "", false,
                { confirm.value = 0 }, { confirm.value = 0 },
            )
        }
        // Read once so the null check and the effect key use the same photo.
        val pending = pendingDelete.value
        if (pending != null) {
            // DeleteSelectedAction kind 0 deletes the pending photo, closes the viewer with the last one and clears it.
            val deletePending = DeleteSelectedAction(pendingDelete, onDelete, images, viewer)
            // This layer is drawn after the screen confirmations, so it covers them if both are
            // open.
            if (askFirst) {
                titledRow(
                    "永久删除", "这张图片将从设备中永久删除，无法恢复。", "删除", "取消", true,
                    { deletePending.invoke() }, { pendingDelete.value = null },
                )
            } else {
                // Without confirmation the delete runs in an effect keyed by the photo, so it runs
                // once for that photo rather than on every recomposition. Clearing pendingDelete
                // then removes the effect.
                LaunchedEffect(pending) { deletePending.invoke() }
            }
        }
    }
}

/** The same screen under the name of its other build (PhotoGridLambda restarts it). */
@Composable
fun photoGrid(
    images: List<ImageFile>,
    onRestore: (ImageFile) -> Unit,
    onDelete: (ImageFile) -> Unit,
    onDeleteSelected: (List<ImageFile>) -> Unit,
    onEmpty: () -> Unit,
    onBack: () -> Unit,
    showHdrBadges: Boolean,
    showMotionBadges: Boolean,
    playMotionSound: Boolean,
    motionSoundVolume: Int,
) = render(
    images, onRestore, onDelete, onDeleteSelected, onEmpty, onBack,
    showHdrBadges, showMotionBadges, playMotionSound, motionSoundVolume,
)

/** One grid cell: [isSelectionMode] shows the check box, [tags] the badges. */
@Composable
fun imageItem(
    image: ImageFile,
    imageLoader: ImageLoader,
    isSelected: Boolean,
    isSelectionMode: Boolean,
    tags: ArrayList<String>,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
) = ImageCardLayout.RecycleBinImageCard(
    image = image,
    imageLoader = imageLoader,
    isSelectionMode = isSelectionMode,
    isSelected = isSelected,
    existingTags = tags,
    onLongClick = onLongClick,
    onSelectionToggle = onClick,
)

/**
 * The full-screen pager over the bin, opened at [initialPage] (ImageListContent restarts it): [onRestore] and
 * [onDeleteRequest] are its "恢复" and "永久删除"; see [ImageCardLayout].
 */
@Composable
fun imageList(
    images: List<ImageFile>,
    initialPage: Int,
    onBack: () -> Unit,
    onRestore: (ImageFile) -> Unit,
    onDeleteRequest: (ImageFile) -> Unit,
    showHdrBadges: Boolean,
    showMotionBadges: Boolean,
    playMotionSound: Boolean,
    motionSoundVolume: Int,
) = ImageCardLayout(
    images, initialPage, onBack, onRestore, onDeleteRequest,
    showHdrBadges, showMotionBadges, playMotionSound, motionSoundVolume,
)

/** The top bar outside selection: back, title with [count], help and "清空". */
@JvmName("toolbar")
@Composable
fun toolbar(count: Int, tint: Color, onBack: () -> Unit, onHelp: () -> Unit, onEmpty: () -> Unit) {
    // Used only outside selection. Its order is back, title, count, a flexible spacer, help, and
    // then 清空 at the far right.
    Row(
        Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // ComposeSlot receives the tint's packed colour bits as a Long together with a slot
        // number.
        IconButton(onClick = onBack, content = ComposeSlot(tint.value.toLong(), 15) as @Composable () -> Unit)
        Text("回收站", color = tint, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.width(8.dp))
        // The count is the whole bin, the images.size render passes in.
        Text("$count 张", color = tint.copy(alpha = 0.5f), fontSize = 14.sp)
        Spacer(Modifier.weight(1f))
        IconButton(onClick = onHelp, content = ComposeSlot(tint.value.toLong(), 16) as @Composable () -> Unit)
        // Disabled on an empty bin and drawn with the tint at 0.3 alpha. render also guards its
        // onEmpty against an empty list.
        TextButton(
            onClick = onEmpty, enabled = count > 0,
            colors = ButtonDefaults.textButtonColors(contentColor = AppColors.destructive, disabledContentColor = tint.copy(alpha = 0.3f)),
        ) { SheetComposables.sheetContent3.invoke(this, currentComposer, 0) }
    }
}

/** The top bar in selection mode: close, "已选择 N 项", select all, restore and delete the selection. */
@JvmName("toolbar")
@Composable
fun toolbar(
    selectedCount: Int,
    tint: Color,
    background: Color,
    allSelected: Boolean,
    onClose: () -> Unit,
    onSelectAll: () -> Unit,
    onRestore: () -> Unit,
    onDelete: () -> Unit,
) {
    // The colour for the restore and delete icons while nothing is selected.
    val idle = Color(0xFFBDBDBD)
    Row(
        Modifier.fillMaxWidth().height(56.dp).background(background).padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onClose, content = ComposeSlot(tint.value.toLong(), 17) as @Composable () -> Unit)
        Text("已选择 $selectedCount 项", color = tint, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.weight(1f))
        // Stays enabled at any count. When every image is selected, its icon turns accent and its
        // description switches to 取消全选.
        IconButton(onClick = onSelectAll) {
            Icon(Icons.Outlined.SelectAll, if (allSelected) "取消全选" else "全选", tint = if (allSelected) AppColors.accent else tint)
        }
        // Restore and delete are disabled at zero selected, and their icons use idle then.
        IconButton(onClick = onRestore, enabled = selectedCount > 0) {
            Icon(Icons.Outlined.Restore, "恢复所选", tint = if (selectedCount > 0) AppColors.accent else idle)
        }
        IconButton(onClick = onDelete, enabled = selectedCount > 0) {
            Icon(Icons.Outlined.DeleteForever, "删除所选", tint = if (selectedCount > 0) AppColors.destructive else idle)
        }
    }
}

/**
 * A confirmation over the screen, the card [DeleteDialogContent]: [title], [message], the [confirmText] button
 * ([destructive] colours it red) and the [dismissText] button. A tap outside dismisses.
 */
@Composable
fun titledRow(
    title: String,
    message: String,
    confirmText: String,
    dismissText: String,
    destructive: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The scrim fills the screen and is clickable, so any tap it receives runs onDismiss and the
    // grid beneath gets none.
    Box(
        Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)).clickable(onClick = onDismiss),
        contentAlignment = Alignment.Center,
    ) {
        DeleteDialogContent(title, message, confirmText, onConfirm, destructive, onDismiss, dismissText)
    }
}

/** Whether a flag state is on (a null value counts as off). */
fun isShowing(state: State<*>): Boolean = state.value == true

/**
 * Same test as isShowing: only a value equal to true counts.
 */
fun isSet(state: State<*>): Boolean = state.value == true

/**
 * Same test again: null or any non-Boolean value gives false.
 */
fun isExpanded(state: State<*>): Boolean = state.value == true

/**
 * Keeps a zoomed image's pan inside its frame: at [scale] over a [size] frame the image may move by at most
 * (scale - 1) / 2 of the frame each way.
 */
@JvmName("clampOffset")
fun clampOffset(offset: Offset, size: Size, scale: Float): Offset {
    // Example: a frame 1000 wide at scale 3 allows 1000 × 2 / 2 = ±1000. At scale 1 or below the
    // limit is 0, so the image stays centred.
    val maxX = (size.width * (scale - 1f) / 2f).coerceAtLeast(0f)
    val maxY = (size.height * (scale - 1f) / 2f).coerceAtLeast(0f)
    // coerceIn needs min ≤ max. The coerceAtLeast(0f) above keeps that true even when scale is
    // below 1.
    return Offset(offset.x.coerceIn(-maxX, maxX), offset.y.coerceIn(-maxY, maxY))
}

/** The target pan of a double-tap zoom to [scale], kept inside the frame like [clampOffset]. */
@JvmName("scaleOffset")
fun scaleOffset(offset: Offset, size: Size, scale: Float): Offset = clampOffset(offset, size, scale)

/** One photo of the bin's pager, [ImageCardLayout.FullScreenImagePage] (ImageViewerLambda restarts it). */
@Composable
fun imagePage(
    image: ImageFile,
    imageLoader: ImageLoader,
    showHdr: Boolean,
    showMotion: Boolean,
    playSound: Boolean,
    volumePercent: Int,
    onTap: () -> Unit,
    window: Window?,
    colorMode: Int,
    onScaleChanged: (Float) -> Unit,
    onZoomActive: (Boolean) -> Unit,
) = ImageCardLayout.FullScreenImagePage(
    image, imageLoader, showHdr, showMotion, playSound, volumePercent, onTap, window, colorMode,
    onScaleChanged, onZoomActive,
)
