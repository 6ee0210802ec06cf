/*
 * Assembles the deck body and its card area. rememberDeckContent packs the deck screen's holders,
 * together with the DeckCleanup and DeckAlbumDrop state, into one DeckContentLambda. The
 * extensions turnTo and trashCard hand that lambda's fields to DeckSwipeHandler and
 * DeckCardHandler for actions started outside the card. DeckCardArea draws the card through
 * SwipeStateUtils.renderContent, with the album targets and, in FIXED_TAP, FixedTagRow. Every drop
 * or tap resolves a target number to an album through one shared rule. Trashing goes through
 * TrashConfirmation while the delete_confirm preference is on.
 */
package app.ui.screens2

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.settings.ButtonStyle
import app.settings.FilterMode
import app.settings.ItemStyle
import app.settings.SettingsStore
import app.settings.SortMode
import app.theme.DarkThemeLocal
import app.ui.components.ChipContentLambda
import app.ui.components.CoordinatesCallback
import app.ui.components.GenieEffect
import app.ui.components.SwipeStateUtils
import app.ui.components.TagPosition
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile

/**
 * Lets typed holders fill DeckContentLambda's MutableState<Any?> slots. The holder itself is
 * shared, so any value written through it reaches the typed readers as it is.
 */
@Suppress("UNCHECKED_CAST")
private fun MutableState<*>.any(): MutableState<Any?> = this as MutableState<Any?>

/**
 * The deck body as the deck screen animates it ([DeckContentLambda]), over the deck screen's values
 * and state holders. The holders it takes under its own names, as its handlers (TrashImageAction,
 * AddImageAction, AddToAlbumAction, PageSelectionHandler) read them: imagesState the batch,
 * currentPage the index, selectedIndex the cards of the batch sent to the bin, selectionState the
 * [CleanupPhase], menuState whether a trashed card waits for undo ([trashWaits]) and statusState whether
 * the undo bar shows ([showUndo]), expandedState that card, lastIndex its position, progressState the
 * bar's text, cacheState/retryCount/tagState the card filed last, its position and whether it left
 * the batch, onItemClick the recycle bin, onScroll the album archive, itemCount/shareState the album
 * target pointed at, uploadState whether the targets show, downloadState whether the
 * remaining-count label shows, scanState the targets' positions, stateHolder the card shape,
 * deleteState the target a genie runs for. A clean-up's own ([cleanup], as LaunchAlbumEffect hands
 * them to AlbumLoadContinuation): isEditable while one runs, deckState its engine then, album the
 * album (a month as its album), albumList the photos it takes them from, selectedImages the albums
 * "another batch" may move on to, onSelect the one it moves on to, onBack its hand-back, isReady its
 * loading, isSearching/albumDetail the month, scrollState its batch, sortIndex/countValue/pageCount
 * its groups, the groups left and the photos left, titleState the batch fetched ahead, dataState/
 * errorState the album analysed and how far, scrollIndex its photos, dialogState its sheet (back
 * opens it, DeckBackAction). Outside a clean-up "another batch" fetches [batchSize] photos out of
 * [pool] with [fetchBatch] (onPageChange, pageList, pageIndex).
 */
@Composable
internal fun rememberDeckContent(
    title: String?,
    allImages: List<ImageFile>,
    drop: DeckAlbumDrop,
    onTrash: (ImageFile) -> Unit,
    onOpenRecycleBin: () -> Unit,
    cardStyle: SortMode,
    showHdrBadges: Boolean,
    showMotionBadges: Boolean,
    swipeHapticsEnabled: Boolean,
    adaptiveCard: Boolean,
    swipeStyle: ButtonStyle,
    tagSelectionMode: ItemStyle,
    tagsPerRow: Int,
    tagSwitchSpeed: Float,
    selectedIds: Set<Long>?,
    onReviewed: () -> Unit,
    onArchive: (Long, String, String) -> Unit,
    onRefreshLibrary: () -> Unit,
    quickActionEnabled: Boolean,
    cleanup: DeckCleanup,
    albums: List<Album>,
    fetchBatch: suspend (List<ImageFile>, Int) -> List<ImageFile>,
    pool: List<ImageFile>,
    batchSize: Int,
    batch: MutableState<List<ImageFile>>,
    trashed: MutableIntState,
    pendingTrash: MutableState<ImageFile?>,
    trashWaits: MutableState<Boolean>,
    showUndo: MutableState<Boolean>,
    index: MutableIntState,
    pendingIndex: MutableIntState,
    phase: MutableState<CleanupPhase>,
    statusText: MutableState<String>,
    remainingShown: MutableState<Boolean>
): DeckContentLambda {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Rewritten from adaptiveCard on each composition, so the body sees the current setting
    // through one remembered holder.
    val cardShape = remember { mutableStateOf<Any?>(null) }
    cardShape.value = if (adaptiveCard) FilterMode.ADAPTIVE else FilterMode.FIXED
    // Both start empty and are handed to the deck body to fill.
    val positions = remember { mutableStateOf<Any?>(null) }
    val genieTarget = remember { mutableStateOf<Any?>(null) }
    // Acts on the card at the current index; an index past the end of the batch gives null from
    // getOrNull, and nothing opens.
    val pullDown: () -> Unit = { batch.value.getOrNull(index.intValue)?.let(drop::pullDown) }
    // Read once per composition. The engine is handed over only while a clean-up runs; otherwise
    // null goes in its place.
    val running = cleanup.running
    @Suppress("UNCHECKED_CAST")
    val fetch = (fetchBatch as Any) as (Any?, Any?, Any?) -> Unit
    // Arguments bind to DeckContentLambda's constructor by position. A null title becomes "" and
    // null selectedIds an empty set. drop.selected goes in twice, as the int state and as an Any
    // holder, so both names share one value.
    return DeckContentLambda(
        title ?: "", running, cleanup.engine.takeIf { running }, scope, cleanup.current, allImages, cleanup::handBack,
        cleanup.pendingItems(albums), cleanup::select, fetch, pool, batchSize, onOpenRecycleBin, drop.albums, cardStyle,
        showHdrBadges, showMotionBadges, swipeHapticsEnabled, adaptiveCard, swipeStyle, tagSelectionMode, tagsPerRow, tagSwitchSpeed,
        selectedIds ?: emptySet(), onReviewed, { onTrash(it as ImageFile) }, context, onRefreshLibrary,
        { id, uri, albumId -> onArchive(id as Long, uri as String, albumId as String) }, pullDown, quickActionEnabled, {},
        SettingsStore.forContext(context), batch, trashed, cleanup.loading, cleanup.monthMode, cleanup.month,
        phase.any(), cleanup.batch.any(), index, cleanup.pendingGroups, cleanup.remainingImages, cleanup.prefetched.any(),
        cleanup.analysingId.any(), cleanup.progress.any(), drop.selected, cleanup.totalImages, cardShape,
        cleanup.sheetShown.any(), cleanup.totalGroups, trashWaits, pendingTrash, pendingIndex,
        statusText, showUndo, positions, drop.filedImage, drop.filedIndex, drop.filedPending, drop.dragging.any(),
        remainingShown.any(), drop.selected.any(), genieTarget
    )
}

/**
 * The card on top turned to [to] from outside the card (the quick-action button): the deck body's
 * DeckSwipeHandler, over its values.
 */
internal fun DeckContentLambda.turnTo(to: Int) {
    // A fresh handler is built from the lambda's fields on each call, so it acts on the holders'
    // values at that moment.
    DeckSwipeHandler(
        isEditable, scope, onDismiss, imagesState, deckState, album, onBack, scrollState, selectionState, isSearching,
        albumDetail, albumList, sortIndex, countValue, pageCount, titleState, currentPage, selectedIndex
    ).invoke(to)
}

/** [image] to the recycle bin from outside the card (the menu's "删除当前查看的照片"): the deck body's DeckCardHandler. */
internal fun DeckContentLambda.trashCard(image: ImageFile) = DeckCardHandler(
    isPrivate, context, isEditable, scope, menuState, expandedState, onItemClick, lastIndex, imagesState, progressState,
    statusState, selectedIndex, currentPage, deckState, album, onBack, scrollState, selectionState, isSearching,
    albumDetail, albumList, sortIndex, countValue, pageCount, titleState
).invoke(image)

/** The deck's confirmation before a photo goes to the recycle bin ("删除前确认", on unless turned off). */
@Composable
internal fun TrashConfirmation(image: ImageFile?, onTrash: (ImageFile) -> Unit, onClose: () -> Unit) {
    // Nothing composes while image is null. Confirming closes the dialog first and then trashes
    // the photo; cancelling only closes it.
    image?.let { titledRow("删除照片", "这张照片将移入回收站。", "删除", "取消", true, { onClose(); onTrash(it) }, onClose) }
}

/** The deck screen's recycle-bin button in the root, where a card swiped up flies; Rect.Zero until it is laid out. */
internal val LocalTrashButtonBounds = compositionLocalOf { Rect.Zero }

/**
 * The deck's card area ([AlbumGrid.content]): the card drawn by the first commit's deck card
 * ([SwipeStateUtils.renderContent]), the album targets it shows while it is held down, and the
 * fixed tag row of FIXED_TAP. A card let go over an album, or flown into a tapped tag, is filed
 * there ([onFiled], [onTagTapped]); over "新建图集" it asks for the album's name ([onPullDown]).
 */
@Composable
internal fun DeckCardArea(
    images: List<ImageFile>,
    page: Int,
    showHdrBadges: Boolean,
    showMotionBadges: Boolean,
    swipeHapticsEnabled: Boolean,
    adaptiveCard: Boolean,
    swipeStyle: ButtonStyle,
    tagSelectionMode: ItemStyle,
    tagsPerRow: Int,
    tagSwitchSpeed: Float,
    albums: List<Album>,
    onIndexChange: (Any?) -> Any?,
    onTrash: (ImageFile) -> Unit,
    onTagTapped: (Album) -> Unit,
    onTargetsShown: (Any?) -> Unit,
    onPullDown: () -> Unit,
    onFiled: (ImageFile, Album) -> Unit,
    onTargetSelected: (Any?) -> Unit,
    onGenieDone: () -> Unit,
    selectedTarget: Int,
    onBack: (() -> Unit)?
) {
    val genie = GenieEffect.rememberGenieAnimationController()
    // Target positions reported by the album targets and the fixed tag row, shared with
    // renderContent.
    val positions = remember { mutableStateMapOf<Int, TagPosition>() }
    // A tap on the fixed tag row files the card through the card's genie into the tag ([onTagTapped] once it has flown).
    val genieTarget = remember { mutableStateOf<Int?>(null) }
    // A tagsPerRow of 0 or less is treated as 1.
    val perRow = tagsPerRow.coerceAtLeast(1)
    // The one remembered holder is overwritten with selectedTarget on every composition, so the
    // targets always read the value the deck holds.
    val pointedTarget = remember { mutableIntStateOf(selectedTarget) }
    pointedTarget.intValue = selectedTarget
    // The bottom padding on top of the navigation-bar inset keeps the targets clear of the bottom
    // edge; the album list is copied into a new ArrayList for the content.
    val targets: @Composable () -> Unit = {
        AnimatedVisibility(
            visible = true, enter = fadeIn(), exit = fadeOut(), modifier = Modifier.navigationBarsPadding().padding(bottom = 56.dp),
            content = AnimatedDeckListContent(ArrayList(albums), perRow, pointedTarget, positions).content
        )
    }
    // Back is taken here only when onBack is given; otherwise it passes to outer handlers.
    BackHandler(enabled = onBack != null) { onBack?.invoke() }
    // With "删除前确认" on, a card swiped up goes to the bin once the user confirms; on a cancel it stays where it came
    // back to rest.
    val context = LocalContext.current
    // The photo waiting for confirmation; null keeps the dialog hidden.
    val confirm = remember { mutableStateOf<ImageFile?>(null) }
    // The card's drag outlives a refresh of the album list (its counts); a drop is filed into the album on screen now.
    val shownAlbums = rememberUpdatedState(albums)
    // Target t maps to albums[t - 1] of the list shown now. t = 0 gives index -1 and t = 3 with
    // two albums gives index 2, so both find no album and open the name prompt. A pending tag tap
    // takes precedence over a drop and files through onTagTapped.
    val file: (Pair<*, *>) -> Unit = { (image, target) ->
        val album = shownAlbums.value.getOrNull(target as Int - 1)
        when {
            album == null -> onPullDown()
            genieTarget.value != null -> onTagTapped(album)
            else -> onFiled(image as ImageFile, album)
        }
    }
    Box(Modifier.fillMaxSize()) {
        // The delete_confirm preference, on by default, is read at each swipe, so a changed
        // setting applies from the next card.
        SwipeStateUtils.renderContent(
            images, page, { onIndexChange(it) },
            { if (SettingsStore.forContext(context).prefs.getBoolean("delete_confirm", true)) confirm.value = it else onTrash(it) },
            {}, showHdrBadges, showMotionBadges, swipeHapticsEnabled,
            Modifier.fillMaxSize(), 20f, adaptiveCard, swipeStyle, tagSelectionMode == ItemStyle.SWIPE_AUTO, onPullDown,
            albums, targets, { onTargetsShown(it) }, { onTargetSelected(it) }, { file(it as Pair<*, *>) },
            positions, perRow, tagSwitchSpeed, LocalTrashButtonBounds.current, genieTarget.value, { genieTarget.value = null; onGenieDone() }, genie
        )
        // The fixed row shows only in FIXED_TAP. A tap sets genieTarget, which renderContent
        // receives, and the genie's end callback clears it so the next tap can start a new flight.
        if (tagSelectionMode == ItemStyle.FIXED_TAP) FixedTagRow(albums, { genieTarget.value = it as Int }, positions, Modifier.align(Alignment.BottomCenter))
    }
    // Either outcome clears confirm; only the confirm button passes the photo to onTrash.
    TrashConfirmation(confirm.value, onTrash) { confirm.value = null }
}

/**
 * FIXED_TAP's tag row under the deck: a tap files the card on top ("新建图集" asks for a name first); the
 * chips' positions are the genie's targets.
 */
@Composable
private fun FixedTagRow(albums: List<Album>, onTagTapped: (Any?) -> Unit, positions: SnapshotStateMap<Int, TagPosition>, modifier: Modifier) {
    val dark = DarkThemeLocal.current
    val textColor = if (dark) Color.White else Color.Black
    // Chips are translucent over the card: black at 0.45 alpha in dark theme, white at 0.55
    // otherwise.
    val chipColor = if (dark) Color.Black.copy(alpha = 0.45f) else Color.White.copy(alpha = 0.55f)
    Row(
        modifier.navigationBarsPadding().padding(bottom = 72.dp).fillMaxWidth().horizontalScroll(rememberScrollState())
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // Every chip reports its position through one TagPositionPutLambda over the shared map.
        val put = TagPositionPutLambda(positions, 0)::invoke
        // Each report carries the chip's layout coordinates and the time of that layout pass.
        val placed = { onPlaced: CoordinatesCallback -> Modifier.onGloballyPositioned { onPlaced(TagPosition(it, System.currentTimeMillis())) } }
        // The new-album chip always comes first and sends 0, matching the card's numbering, in
        // which 0 asks for a name.
        Box(placed(CoordinatesCallback(0, 0, put)).clip(RoundedCornerShape(14.dp)).background(chipColor).clickable { onTagTapped(0) }) {
            ChipContentLambda.create(true, textColor, "新建图集").invoke(this)
        }
        // Album chips send i + 1, so the chip for albums[0] sends 1, which file turns back into
        // albums[0].
        albums.forEachIndexed { i, album ->
            Box(placed(CoordinatesCallback(i, 2, put)).clip(RoundedCornerShape(14.dp)).background(chipColor).clickable { onTagTapped(i + 1) }) {
                ChipContentLambda.create(false, textColor, album.name).invoke(this)
            }
        }
    }
}
