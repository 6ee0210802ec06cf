/*
 * Holds the swipe deck's JVM-static entry points and small state accessors. render wraps
 * deckScreen, which keeps the batch, the top-card index, the phase and a single pending trash in
 * remembered state, and fills the batch through BatchFetchLoader and DeckBatchRefresher. It shares
 * the same holders with the card area, album drop, dialogs, undo bar and quick-action button, so
 * each writes what the others read. A trashed card waits for undo and reaches onTrash only through
 * commitPending. showAlbum and showPanel start a clean-up session by setting the mode states and
 * then launching a loader in the given scope.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.PhotoLibrary
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.album.AlbumCleanupBatch
import app.album.AlbumCleanupEngine
import app.album.AlbumCoverProvider
import app.permissions.VibrationHelper
import app.settings.ButtonStyle
import app.settings.ItemStyle
import app.settings.SettingsStore
import app.settings.SortMode
import app.theme.DarkThemeLocal
import app.ui.components.AlbumActionRef
import app.ui.components.MonthInfo
import app.ui.components.UndoSnackbar
import app.ui.quickaction.QuickActionButton
import app.ui.quickaction.SafeAreaCompatKt
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The deck screen's file facade under its second name (restart lambdas and loaders call it so). */
typealias AlbumComposables = AlbumGrid

/**
 * The swipe deck (DeckScreen.kt): batches of photos as a card stack. A batch comes from the
 * recommendation fetcher; a drag up sends the card to the recycle bin (with undo), a drag right
 * deals the next card and a drag left takes the previous one back; past the last card the batch
 * ends on the completion screen.
 */
object AlbumGrid {

    /**
     * The deck screen in the JVM shape MainScreenContent calls: its 58 values, the Composer and
     * seven $changed words (the released build had more parameters, which R8 dropped, hence seven).
     * Runs [deckScreen] in the caller's composer; the words are not used for skipping.
     */
    @JvmStatic
    fun render(
        images: List<ImageFile>,
        allImages: List<ImageFile>,
        batchSize: Int,
        isLoading: Boolean,
        title: String?,
        cardStyle: SortMode,
        onTrash: (ImageFile) -> Unit,
        onReviewed: () -> Any?,
        onOpenRecycleBin: () -> Unit,
        onOpenSettings: () -> Unit,
        onOpenAlbum: (Album) -> Unit,
        onAddAlbum: (() -> Unit)?,
        showHdrBadges: Boolean,
        showMotionBadges: Boolean,
        playMotionSound: Boolean,
        motionSoundVolume: Int,
        swipeHapticsEnabled: Boolean,
        adaptiveCard: Boolean,
        swipeStyle: ButtonStyle,
        tagSelectionMode: ItemStyle,
        tagsPerRow: Int,
        tagSwitchSpeed: Float,
        fetchBatch: suspend (List<ImageFile>, Int) -> List<ImageFile>,
        refreshKey: Int,
        onUnshown: (List<Long>) -> Unit,
        albums: List<Album>,
        unsortedImages: List<ImageFile>,
        selectedIds: Set<Long>?,
        onArchive: (Long, String, String) -> Unit,
        onCreateAlbum: (String, Long?, String?) -> Unit,
        onCreateAlbumWithImage: (Any?, Any?, Any?, Any?) -> Unit,
        onSyncAlbums: () -> Unit,
        onRefreshAlbums: () -> Unit,
        onAlbumCommand: (Any?) -> Unit,
        onOpenSystemAlbum: (Any?) -> Unit,
        onRefreshLibrary: () -> Unit,
        sourceDeletionRequested: Boolean,
        onSourceDeletionRequested: (Boolean) -> Unit,
        isProcessing: Boolean,
        onToggleProcessing: () -> Unit,
        onAlbumAction: (Any?) -> Unit,
        onAlbumFlag: (Any?, Any?) -> Any?,
        isExcludedFromRecommend: (Any?) -> Any?,
        onFluidCloud: (Any?) -> Any?,
        quickActionEnabled: Boolean,
        quickActionX: Float,
        quickActionY: Float,
        onQuickActionMoved: (Any?, Any?, Any?) -> Any?,
        albumCoverProvider: AlbumCoverProvider,
        albumCovers: List<Any?>,
        onRefreshCovers: () -> Unit,
        showAlbumPicker: Boolean,
        onShowAlbumPicker: (Any?) -> Unit,
        pendingAlbum: Album?,
        onPendingAlbum: (Any?) -> Unit,
        onOpenOtherAlbums: (Any?) -> Unit,
        pendingSourceCount: Int,
        onDeleteSources: () -> Unit
,
        composer: Composer,
        changed: Int,
        changed1: Int,
        changed2: Int,
        changed3: Int,
        changed4: Int,
        changed5: Int,
        changed6: Int
    ) {
        // The lambda captures every argument, so deckScreen sees exactly the values of this call.
        val screen: @Composable () -> Unit = {
            deckScreen(
                images, allImages, batchSize, isLoading, title, cardStyle, onTrash, onReviewed, onOpenRecycleBin, onOpenSettings, onOpenAlbum, onAddAlbum, showHdrBadges, showMotionBadges, playMotionSound, motionSoundVolume, swipeHapticsEnabled, adaptiveCard, swipeStyle, tagSelectionMode, tagsPerRow, tagSwitchSpeed, fetchBatch, refreshKey, onUnshown, albums, unsortedImages, selectedIds, onArchive, onCreateAlbum, onCreateAlbumWithImage, onSyncAlbums, onRefreshAlbums, onAlbumCommand, onOpenSystemAlbum, onRefreshLibrary, sourceDeletionRequested, onSourceDeletionRequested, isProcessing, onToggleProcessing, onAlbumAction, onAlbumFlag, isExcludedFromRecommend, onFluidCloud, quickActionEnabled, quickActionX, quickActionY, onQuickActionMoved, albumCoverProvider, albumCovers, onRefreshCovers, showAlbumPicker, onShowAlbumPicker, pendingAlbum, onPendingAlbum, onOpenOtherAlbums, pendingSourceCount, onDeleteSources
            )
        }
        // Invoked with the caller's composer and 0, so deckScreen composes inside the caller's
        // current group.
        @Suppress("UNCHECKED_CAST")
        (screen as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /**
     * The deck screen with the values and callbacks MainScreenContent reads and remembers.
     * Parameters after the quick-action ones belong to the album drawer, cleanup menu and
     * source-deletion flow and are handed on as they are.
     */
    @Composable
    internal fun deckScreen(
        images: List<ImageFile>,
        allImages: List<ImageFile>,
        batchSize: Int,
        isLoading: Boolean,
        title: String?,
        cardStyle: SortMode,
        onTrash: (ImageFile) -> Unit,
        onReviewed: () -> Any?,
        onOpenRecycleBin: () -> Unit,
        onOpenSettings: () -> Unit,
        onOpenAlbum: (Album) -> Unit,
        onAddAlbum: (() -> Unit)?,
        showHdrBadges: Boolean,
        showMotionBadges: Boolean,
        playMotionSound: Boolean,
        motionSoundVolume: Int,
        swipeHapticsEnabled: Boolean,
        adaptiveCard: Boolean,
        swipeStyle: ButtonStyle,
        tagSelectionMode: ItemStyle,
        tagsPerRow: Int,
        tagSwitchSpeed: Float,
        fetchBatch: suspend (List<ImageFile>, Int) -> List<ImageFile>,
        refreshKey: Int,
        onUnshown: (List<Long>) -> Unit,
        albums: List<Album>,
        unsortedImages: List<ImageFile>,
        selectedIds: Set<Long>?,
        onArchive: (Long, String, String) -> Unit,
        onCreateAlbum: (String, Long?, String?) -> Unit,
        onCreateAlbumWithImage: (Any?, Any?, Any?, Any?) -> Unit,
        onSyncAlbums: () -> Unit,
        onRefreshAlbums: () -> Unit,
        onAlbumCommand: (Any?) -> Unit,
        onOpenSystemAlbum: (Any?) -> Unit,
        onRefreshLibrary: () -> Unit,
        sourceDeletionRequested: Boolean,
        onSourceDeletionRequested: (Boolean) -> Unit,
        isProcessing: Boolean,
        onToggleProcessing: () -> Unit,
        onAlbumAction: (Any?) -> Unit,
        onAlbumFlag: (Any?, Any?) -> Any?,
        isExcludedFromRecommend: (Any?) -> Any?,
        onFluidCloud: (Any?) -> Any?,
        quickActionEnabled: Boolean,
        quickActionX: Float,
        quickActionY: Float,
        onQuickActionMoved: (Any?, Any?, Any?) -> Any?,
        albumCoverProvider: AlbumCoverProvider,
        albumCovers: List<Any?>,
        onRefreshCovers: () -> Unit,
        showAlbumPicker: Boolean,
        onShowAlbumPicker: (Any?) -> Unit,
        pendingAlbum: Album?,
        onPendingAlbum: (Any?) -> Unit,
        onOpenOtherAlbums: (Any?) -> Unit,
        pendingSourceCount: Int,
        onDeleteSources: () -> Unit
    ) {
        // Used to read the delete-confirm preference near the end.
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        // The batch shown as cards. It starts empty, so the screen reads as loading until the
        // first batch arrives, unless there are no images at all.
        val batch = remember { mutableStateOf(emptyList<ImageFile>()) }
        // Position of the top card in batch. The getOrNull reads below tolerate it lying past
        // either end.
        val index = remember { mutableIntStateOf(0) }
        // Starts true and is a key of the loading effect below, so every change of it reruns
        // BatchFetchLoader.
        val fetching = remember { mutableStateOf(true) }
        // BROWSING while cards are dealt. COMPLETED turns the screen to the completion view.
        val phase = remember { mutableStateOf(CleanupPhase.BROWSING) }
        // Count of this batch's trashed cards, handed to the loaders, the card area and the undo
        // action.
        val trashedInBatch = remember { mutableIntStateOf(0) }
        // The one trashed card held for undo (trashWaits while it does); it reaches the recycle bin
        // when the next card is trashed or filed, the undo bar goes away or the deck is left.
        val pendingTrash = remember { mutableStateOf<ImageFile?>(null) }
        val trashWaits = remember { mutableStateOf(false) }
        // -1 means no card is waiting, and commitPending puts it back to -1.
        val pendingIndex = remember { mutableIntStateOf(-1) }
        // Visibility of the undo bar, set to false when the bar is dismissed.
        val showUndo = remember { mutableStateOf(false) }
        // The message the undo bar shows, handed to the album drop and the dialogs.
        val statusText = remember { mutableStateOf("") }
        // remember keeps the key of the first composition only. DeckBatchRefresher receives this
        // holder beside the current key.
        val lastRefreshKey = remember { mutableIntStateOf(refreshKey) }
        // Set by the bottom bar, which also calls onSourceDeletionRequested(true) when switching
        // to the gallery. True swaps the card area for DeckGallery, hides the remaining label and
        // allows the 清理原图 button.
        val galleryMode = remember { mutableStateOf(false) }
        // Bounds of the recycle-bin button in root coordinates, refreshed on each layout and
        // provided to the card area as LocalTrashButtonBounds.
        val trashButtonBounds = remember { mutableStateOf(Rect.Zero) }
        // Hidden albums are filtered out before they can become drop targets. The filter runs on
        // every composition.
        val drop = rememberDeckAlbumDrop(albums.filter { !it.isHidden }, tagSelectionMode, swipeHapticsEnabled, batch, index, phase, pendingTrash, trashWaits, pendingIndex, showUndo, statusText, onTrash, onArchive, onRefreshAlbums)
        // The clean-up menu's state, including the deleteShown flag used by the delete step at the
        // end.
        val cleanup = rememberDeckCleanup(batch, index, phase, fetching)

        // A new refresh key (changed settings): the cards not reached yet go back to the recommendation pool and a
        // fresh batch comes.
        LaunchedEffect(refreshKey) {
            // Runs on the first composition as well as on each new key. Whether the deck is
            // completed is read once, when the effect starts.
            DeckBatchRefresher(refreshKey, isLoading, phase.value == CleanupPhase.COMPLETED, images, fetchBatch, batchSize,
                lastRefreshKey, fetching, batch, index, onUnshown, trashedInBatch, phase)()
        }
        // Restarts whenever the images list, its loading flag, the fetching flag or the batch size
        // changes, for example a batch size going from 20 to 30.
        LaunchedEffect(images, isLoading, fetching.value, batchSize) {
            // While the library is still loading nothing is fetched. The effect reruns once
            // isLoading turns false.
            if (!isLoading) BatchFetchLoader(images, false, false, fetchBatch, batchSize, fetching, batch, index, trashedInBatch, phase).invoke()
        }

        // Hands the waiting card to onTrash, then clears the card, the index and the flag. A
        // second call finds nothing waiting and only resets them again.
        val commitPending: () -> Unit = {
            pendingTrash.value?.let(onTrash)
            pendingTrash.value = null
            pendingIndex.intValue = -1
            trashWaits.value = false
        }
        // A settings page takes the deck's place: a trashed card still waiting for undo goes to the bin.
        DisposableEffect(Unit) { onDispose(commitPending) }
        // The remaining-count label makes room while the album targets show.
        val remainingShown = remember { mutableStateOf(true) }
        // The card area receives the same holders, so trashing or turning cards inside it changes
        // the batch, index and undo state read here.
        val deckContent = rememberDeckContent(
            title, allImages, drop, onTrash, onOpenRecycleBin, cardStyle, showHdrBadges, showMotionBadges,
            swipeHapticsEnabled, adaptiveCard, swipeStyle, tagSelectionMode, tagsPerRow, tagSwitchSpeed, selectedIds,
            { onReviewed() }, onArchive, onRefreshLibrary, quickActionEnabled, cleanup, albums, fetchBatch, images, batchSize,
            batch, trashedInBatch, pendingTrash, trashWaits, showUndo, index, pendingIndex, phase, statusText, remainingShown
        )
        // The quick-action button's previous and next are the card's turns (DeckSwipeHandler).
        val next: () -> Unit = { deckContent.turnTo(index.intValue + 1) }
        // At the first card this asks turnTo for index -1, and turnTo receives that value as it
        // is.
        val previous: () -> Unit = { deckContent.turnTo(index.intValue - 1) }

        // How many cards of the batch are left after the one on top, for the label and the notice shown when the app
        // is left mid-batch.
        val remaining = remember { mutableIntStateOf(0) }
        // Recomputed whenever the phase, the batch list or the top index changes.
        LaunchedEffect(phase.value, batch.value, index.intValue) {
            // IndexCorrectionJob reports the count as Any. The callback casts it to Int, stores it
            // for the label and passes it on to onFluidCloud.
            IndexCorrectionJob({ remaining.intValue = it as Int; onFluidCloud(it) }, phase, batch, index, null).invokeSuspend(Unit)
        }

        // The theme local decides both the background and the colour of text and icons.
        val dark = DarkThemeLocal.current
        val background = if (dark) Color.Black else Color(0xFFF2F2F7)
        val contentColor = if (dark) Color.White else Color.Black
        // Order matters here. Loading wins over everything. No images with an empty batch means
        // empty. A completed phase beats an empty batch. An empty batch with images present means
        // the first batch is still on its way.
        val state = when {
            isLoading -> "loading"
            images.isEmpty() && batch.value.isEmpty() -> "empty"
            phase.value == CleanupPhase.COMPLETED -> "completed"
            batch.value.isEmpty() -> "loading"
            else -> "deck"
        }
        // A Box, so the remaining label, dialogs, quick-action button, undo bar and clean-up layer
        // can overlay the column.
        Box(Modifier.fillMaxSize().background(background)) {
            Column(Modifier.fillMaxSize()) {
                // Null when index lies outside the batch, which blanks the label and leaves the
                // clean-up buttons without a trash action.
                val current = batch.value.getOrNull(index.intValue)
                Row(
                    Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 8.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Blank outside the deck. In DATE mode it shows the card's dateModified, which
                    // Date reads as epoch milliseconds. Otherwise it shows a position, so index 3
                    // in a batch of 12 gives "4 / 12".
                    val label = when {
                        state != "deck" || current == null -> ""
                        cardStyle == SortMode.DATE -> SimpleDateFormat("yyyy年M月d日", Locale.getDefault())
                            .format(Date(current.dateModified))
                        else -> "${index.intValue + 1} / ${batch.value.size}"
                    }
                    // weight(1f) gives the title the leftover width and keeps the buttons at the
                    // row's end.
                    Text(label, color = contentColor, fontSize = 17.sp, fontWeight = FontWeight.SemiBold,
                        modifier = Modifier.padding(start = 8.dp).weight(1f))
                    // Appears only in gallery mode while source files wait for deletion, and it
                    // runs onDeleteSources.
                    if (galleryMode.value && pendingSourceCount > 0) TextButton(onClick = onDeleteSources) { Text("清理原图", color = contentColor) }
                    // The position callback stores where the bin icon sits, so the card area can
                    // read it through the composition local.
                    IconButton(onClick = onOpenRecycleBin, Modifier.onGloballyPositioned { trashButtonBounds.value = it.boundsInRoot() }) {
                        Icon(Icons.Outlined.Delete, contentDescription = "回收站", tint = contentColor)
                    }
                    IconButton(onClick = onOpenSettings) {
                        Icon(Icons.Outlined.Settings, contentDescription = "设置", tint = contentColor)
                    }
                    // The trash action exists only when there is a current card, and it trashes
                    // that card through the card area.
                    DeckCleanupButtons(cleanup, contentColor, albums, allImages, current, onOpenSystemAlbum, current?.let { { deckContent.trashCard(it) } })
                }
                // Gallery mode replaces the animated deck content entirely, and either one takes
                // the column's remaining height.
                if (galleryMode.value) DeckGallery(albums, onOpenAlbum, onOpenOtherAlbums, onRefreshLibrary, onCreateAlbum, onAlbumCommand, Modifier.fillMaxWidth().weight(1f)) else
                AnimatedContent(
                    targetState = state,
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    modifier = Modifier.fillMaxWidth().weight(1f),
                    label = "deckContent"
                ) { target ->
                    CompositionLocalProvider(LocalTrashButtonBounds provides trashButtonBounds.value) { with(deckContent) { Content(target) } }
                }
                // The deck screen's bottom bar, with the switch between the deck and the gallery.
                AlbumActionRef(1, dark, { gallery: Any? -> galleryMode.value = gallery == true; if (gallery == true) onSourceDeletionRequested(true) }).invoke(this)
            }
            // Shown only for a live deck, outside gallery mode and while the album targets leave
            // room for it. It fades in and out.
            AnimatedVisibility(visible = state == "deck" && remainingShown.value && !galleryMode.value, enter = fadeIn(), exit = fadeOut()) {
                // Gets its count from the IndexCorrectionJob effect above.
                DeckRemainingLabel(contentColor, true, remaining.intValue).invoke(this)
            }
            // The album dialogs share the pending-trash and undo holders, so they see and change
            // the same waiting card and undo bar.
            DeckAlbumDialogs(drop, allImages, onCreateAlbum, onCreateAlbumWithImage, onTrash, batch, index, pendingTrash, trashWaits, pendingIndex, showUndo, statusText)
            // The quick-action button: its left/right half takes the previous/next card; a long press drags it.
            QuickActionButton(
                quickActionEnabled && state == "deck", true, false, quickActionX, quickActionY,
                SafeAreaCompatKt.rememberSafeArea(currentComposer), previous, next,
                { x, y -> onQuickActionMoved(null, x, y) }, Modifier
            )
            // Dismissing the bar finalises both kinds of waiting action. The album drop commits
            // the filed photo first, then the bar hides and the waiting trashed card goes to
            // onTrash.
            UndoSnackbar(
                visible = showUndo.value,
                message = statusText.value,
                // 撤销 puts the trashed card, or else the filed one (its archive leaves the queue), back.
                onUndo = ImageSelectionAction(onSyncAlbums, trashWaits, pendingTrash, batch, pendingIndex, index, trashedInBatch,
                    phase, drop.filedImage, drop.filedPending, drop.filedIndex, showUndo),
                onDismiss = {
                    drop.commit()
                    showUndo.value = false
                    commitPending()
                },
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 24.dp)
            )
            // The photo on screen after the menu's "删除当前查看的照片"; with "删除前确认" off it goes at once.
            val toDelete = batch.value.getOrNull(index.intValue)?.takeIf { cleanup.deleteShown.value }
            // The preference is read on every composition, with true as the default. When it is
            // on, TrashConfirmation gets the photo (null when nothing was requested) and clears
            // the request when it closes. When it is off, the effect keyed on the photo clears the
            // request and trashes the photo straight away.
            if (SettingsStore.forContext(context).prefs.getBoolean("delete_confirm", true)) TrashConfirmation(toDelete, deckContent::trashCard) {
                cleanup.deleteShown.value = false
            } else if (toDelete != null) LaunchedEffect(toDelete) { cleanup.deleteShown.value = false; deckContent.trashCard(toDelete) }
            // Declared last in the box, so the clean-up layer is drawn over everything else.
            DeckCleanupLayer(cleanup, albums, allImages)
        }
    }

    /**
     * The deck's card area in the JVM shape DeckContentLambda calls (restarted by
     * ImageGridLambda): the batch and its index, the deck's display settings, the card's callbacks
     * (DeckContentLambda's handlers) and the album target pointed at. It draws [DeckCardArea].
     */
    @JvmStatic
    @Composable
    fun content(
        images: List<ImageFile>,
        page: Int,
        cardStyle: SortMode,
        showHdrBadges: Boolean,
        showMotionBadges: Boolean,
        swipeHapticsEnabled: Boolean,
        adaptiveCard: Boolean,
        swipeStyle: ButtonStyle,
        tagSelectionMode: ItemStyle,
        tagsPerRow: Int,
        tagSwitchSpeed: Float,
        albums: List<Album>,
        selectedIds: Set<Any?>,
        onIndexChange: (Any?) -> Any?,
        onTrash: (ImageFile) -> Unit,
        onTargetPlaced: (Any?, Any?) -> Unit,
        onOpenRecycleBin: () -> Unit,
        onRefreshLibrary: () -> Unit,
        onTagTapped: (Album) -> Unit,
        onTargetsShown: (Any?) -> Unit,
        onPullDown: () -> Unit,
        quickActionEnabled: Boolean,
        onLongPress: (Any?) -> Unit,
        onFiled: (ImageFile, Album) -> Unit,
        onTargetSelected: (Any?) -> Unit,
        onTap: ((Any?) -> Unit)?,
        onGenieDone: () -> Unit,
        isEditable: Boolean,
        headerTitle: String?,
        selectedTarget: Int,
        trashedCount: Int,
        scrollIndex: Int,
        pendingIndex: Int,
        cardShape: Any?,
        onSaveCardShape: () -> Unit,
        onBack: (() -> Unit)?
    ) = DeckCardArea(
        images, page, showHdrBadges, showMotionBadges, swipeHapticsEnabled, adaptiveCard, swipeStyle, tagSelectionMode,
        tagsPerRow, tagSwitchSpeed, albums, onIndexChange, onTrash, onTagTapped, onTargetsShown,
        onPullDown, onFiled, onTargetSelected, onGenieDone, selectedTarget, onBack
    )

    /** The deck while photos load: a spinner and [title] when given. */
    @JvmStatic
    @Composable
    fun loading(title: String?) {
        // Spinner and optional title, centred in the whole area.
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(Modifier.size(36.dp))
            // Without a title no spacer is added, so the spinner stays centred on its own.
            if (title != null) {
                Spacer(Modifier.height(12.dp))
                Text(title, fontSize = 14.sp, color = Color.Gray)
            }
        }
    }

    /** The deck with no photo in the library. */
    @JvmStatic
    @Composable
    fun empty() {
        // Icon and message are centred the same way as the loading view, so switching between the
        // two keeps the same layout.
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(Icons.Outlined.PhotoLibrary, contentDescription = null, tint = Color.Gray, modifier = Modifier.size(56.dp))
            Spacer(Modifier.height(12.dp))
            Text("没有可整理的照片", fontSize = 16.sp, color = Color.Gray)
        }
    }

    /**
     * Starts [album]'s similar-photo clean-up on the deck (the clean-up sheet's AlbumAction): the deck leaves any
     * month, then DeckSessionLoader analyses the album's photos out of [photos], restores its checkpoint or plans a
     * batch ([replan] plans afresh) and puts the batch on the deck.
     */
    @JvmStatic
    fun showAlbum(
        engine: AlbumCleanupEngine, scope: CoroutineScope, monthMode: MutableState<Boolean>, month: MutableState<MonthInfo?>,
        cleaningAlbum: MutableState<Album?>, photos: List<ImageFile>, context: Context, onLoaded: (Boolean) -> Unit,
        onComplete: (Album) -> Unit, onDone: () -> Unit, analysingId: MutableState<String?>, progress: MutableState<Float>,
        batch: MutableState<AlbumCleanupBatch?>, deckImages: MutableState<List<ImageFile>>, index: MutableIntState,
        savedIndex: MutableIntState, offset: MutableIntState, phase: MutableState<CleanupPhase>, totalGroups: MutableIntState,
        pendingGroups: MutableIntState, totalImages: MutableIntState, remainingImages: MutableIntState,
        loading: MutableState<Boolean>, album: Album, replan: Boolean
    ) {
        // Month mode is cleared before the album is set, so the deck no longer reads as a month
        // session while the album loads.
        monthMode.value = false
        month.value = null
        cleaningAlbum.value = album
        // launch returns at once. Loading, progress and batch results arrive later through the
        // given states, and cancelling scope stops the load.
        scope.launch {
            // The loader is built inside the coroutine from the values given to showAlbum,
            // including replan.
            DeckSessionLoader(album, replan, engine, photos, context, onLoaded, onComplete, onDone, analysingId, progress, batch,
                deckImages, index, savedIndex, offset, phase, totalGroups, pendingGroups, totalImages, remainingImages, loading)()
        }
    }

    /** Starts the clean-up of [month] on the deck (the clean-up sheet's PanelAction) through MonthCleanupStarter. */
    @JvmStatic
    fun showPanel(
        engine: AlbumCleanupEngine, scope: CoroutineScope, month: MutableState<MonthInfo?>, onLoaded: (Boolean) -> Unit,
        analysingId: MutableState<String?>, progress: MutableState<Float>, monthMode: MutableState<Boolean>,
        batch: MutableState<AlbumCleanupBatch?>, deckImages: MutableState<List<ImageFile>>, index: MutableIntState,
        savedIndex: MutableIntState, offset: MutableIntState, phase: MutableState<CleanupPhase>, totalGroups: MutableIntState,
        pendingGroups: MutableIntState, totalImages: MutableIntState, remainingImages: MutableIntState,
        loading: MutableState<Boolean>, session: MonthInfo, replan: Boolean
    ) {
        // Only the month is set here. monthMode and the other states are passed to
        // MonthCleanupStarter, which runs in the launched coroutine.
        month.value = session
        scope.launch {
            MonthCleanupStarter(session, replan, engine, onLoaded, analysingId, progress, monthMode, batch, deckImages, index,
                savedIndex, offset, phase, totalGroups, pendingGroups, totalImages, remainingImages, loading).run()
        }
    }

    /**
     * A .value read made during composition subscribes the caller, just as a direct read would.
     * readFlag performs the same read.
     */
    @JvmStatic
    fun readBoolean(state: State<Boolean>): Boolean = state.value

    @JvmStatic
    fun readFlag(state: State<Boolean>): Boolean = state.value

    /**
     * The write goes through the snapshot system, so composables reading the state recompose. The
     * other Boolean setters below do the same.
     */
    @JvmStatic
    fun writeBoolean(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    @JvmStatic
    fun writeFlag(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    @JvmStatic
    fun setFlag(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    @JvmStatic
    fun setState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    @JvmStatic
    fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    @JvmStatic
    fun setLoading(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    /**
     * Takes the value before the state, the reverse of the Boolean setters. updateFloat has the
     * same order and effect.
     */
    @JvmStatic
    fun setProgress(value: Float, state: MutableState<Float>) {
        state.value = value
    }

    @JvmStatic
    fun updateFloat(value: Float, state: MutableState<Float>) {
        state.value = value
    }
}
