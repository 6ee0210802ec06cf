/*
 * Runs one similar-photo clean-up session for the deck. DeckCleanup holds the state, and
 * rememberDeckCleanup builds it once per composition. DeckCleanupButtons draws the overflow menu
 * and the sort dialog, and DeckCleanupLayer runs the per-page effects and the clean-up sheet. A
 * session starts from the sheet (startAlbum, startMonth) or from resume, whose loaders fill batch,
 * images, index, phase and the counters. While batch is non-null, effects keyed on index and batch
 * keep the checkpoint and the batch fetched ahead current. exit gives the deck back to ordinary
 * batches; the sheet's dismiss calls it only while running holds.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.album.AlbumCleanupBatch
import app.album.AlbumCleanupEngine
import app.album.AlbumCleanupInfo
import app.preload.ImageLoaderProvider
import app.ui.components.AlbumCleanupBottomSheet
import app.ui.components.DisposeEffect
import app.ui.components.GroupImagesByMonth
import app.ui.components.GroupedImagesProducer
import app.ui.components.MonthInfo
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The deck's similar-photo clean-up of an album or a month and the states its loaders fill: the batch of
 * similar groups goes onto the deck's own [images], [index] and [phase]; beside it the analysis progress, the
 * checkpoint position and the group counts. The clean-up sheet starts one (AlbumAction, PanelAction), the menu's
 * "继续上次清理" resumes the last one at its checkpoint (DeckRestoreLoader), back opens the sheet over it and the
 * sheet dismissed leaves it (ResetSelectionAction); the deck's handlers (rememberDeckContent) run its batches.
 */
internal class DeckCleanup(
    val engine: AlbumCleanupEngine,
    val scope: CoroutineScope,
    val context: Context,
    val images: MutableState<List<ImageFile>>,
    val index: MutableIntState,
    val phase: MutableState<CleanupPhase>,
    private val fetching: MutableState<Boolean>,
) {
    /**
     * The album being cleaned up; current only uses it while monthMode is off.
     */
    val album = mutableStateOf<Album?>(null)
    /**
     * The month being cleaned up; current uses it in month mode through toAlbum.
     */
    val month = mutableStateOf<MonthInfo?>(null)
    /**
     * Decides which of album and month is current; resume sets it together with month and album.
     */
    val monthMode = mutableStateOf(false)
    /**
     * Non-null while a clean-up batch is on the deck. Sorting is offered only while it is null,
     * and the layer's checkpoint and prefetch effects work from it.
     */
    val batch = mutableStateOf<AlbumCleanupBatch?>(null)
    /**
     * Handed to PreviewLoadEffect and to the deck body as the batch fetched ahead.
     */
    val prefetched = mutableStateOf<AlbumCleanupBatch?>(null)
    /**
     * The album being analysed, shown by the sheet; resume sets it through DeckRestoreLoader's
     * callback.
     */
    val analysingId = mutableStateOf<String?>(null)
    /**
     * How far the analysis of analysingId has got, shown by the sheet.
     */
    val progress = mutableStateOf(0f)
    val loading = mutableStateOf(false)
    /**
     * -1 until a checkpoint position is known; ScrollSyncEffect and the loaders work from it.
     */
    val savedIndex = mutableIntStateOf(-1)
    val offset = mutableIntStateOf(0)
    /**
     * Total groups, groups left, total photos and photos left for the session. The loaders fill
     * them, and the deck body shows them.
     */
    val totalGroups = mutableIntStateOf(0)
    val pendingGroups = mutableIntStateOf(0)
    val totalImages = mutableIntStateOf(0)
    val remainingImages = mutableIntStateOf(0)
    /**
     * Whether the clean-up sheet shows. onLoaded, handBack, resume, exit and the sheet's dismiss
     * all write it.
     */
    val sheetShown = mutableStateOf(false)
    /**
     * Opened by the overflow button and closed by the menu's dismiss.
     */
    val menuExpanded = mutableStateOf(false)

    /** The menu's "仅清理选中的组": once the album or month is done, "another batch" moves on to no other album. */
    val onlySelected = mutableStateOf(false)

    /** The menu's "排序方式" and "删除当前查看的照片" dialogs, and the order the sort chose. */
    val sortShown = mutableStateOf(false)
    val deleteShown = mutableStateOf(false)
    val newestFirst = mutableStateOf(true)

    /** The album being cleaned up; a month stands as its album. */
    val current: Album? get() = if (monthMode.value) month.value?.toAlbum() else album.value

    /** A clean-up is on the deck: a batch of its groups, or its completion once its last batch went. */
    val running: Boolean get() = current != null && (batch.value != null || images.value.isEmpty())

    /** The albums "another batch" moves on to once the current one is done (none with "仅清理选中的组"). */
    fun pendingItems(albums: List<Album>): List<AlbumCleanupInfo> =
        if (onlySelected.value) emptyList() else albums.filter { !it.isHidden }.map(engine::getCleanupInfo)

    /**
     * The clean-up handlers' hand-back (an album done, or the next one on the deck). While "another batch" looks for
     * the next album ([loading]) and no batch is on the deck, the sheet shows; an album whose last batch went on the
     * deck (runTagAction) ends on the completion screen, whose "another batch" moves on.
     */
    fun handBack() {
        // The sheet shows only when no batch is on the deck and a load is under way. With batch
        // null and loading true it shows; with any batch on the deck it hides, whatever loading
        // is.
        sheetShown.value = batch.value == null && loading.value
    }

    /** The album "another batch" moved on to. */
    fun select(next: Album) {
        // Month mode is turned off but month is left as it was, so current becomes next.
        album.value = next
        monthMode.value = false
    }

    /** The sort dialog's choice: the deck's photos by date, newest or oldest first, from the first. */
    fun sortDeck() {
        // sortedBy and sortedByDescending are stable, so photos with equal dateModified keep their
        // deck order. The index goes back to 0 because the old position now holds a different
        // photo.
        images.value = if (newestFirst.value) images.value.sortedByDescending { it.dateModified } else images.value.sortedBy { it.dateModified }
        index.intValue = 0
    }

    /** True once a loader reports a batch on the deck (the sheet goes), false when there is none (the sheet shows). */
    private val onLoaded: (Boolean) -> Unit = { sheetShown.value = !it }

    /** The sheet's album: AlbumAction starts its clean-up from its checkpoint; "重新整理" ([replan]) plans afresh. */
    fun startAlbum(album: Album, photos: List<ImageFile>, replan: Boolean) {
        // Both paths write their results into this instance's holders. replan plans afresh through
        // AlbumGrid.showAlbum with its final flag true; otherwise AlbumAction starts from the
        // saved checkpoint.
        if (replan) AlbumGrid.showAlbum(engine, scope, monthMode, month, this.album, photos, context, onLoaded, {}, {},
            analysingId, progress, batch, images, index, savedIndex, offset, phase, totalGroups, pendingGroups,
            totalImages, remainingImages, loading, album, true)
        else AlbumAction(album, engine, scope, monthMode, month, this.album, photos, context, onLoaded, {}, {},
            analysingId, progress, batch, images, index, savedIndex, offset, phase, totalGroups, pendingGroups,
            totalImages, remainingImages, loading).invoke()
    }

    /** The sheet's month, likewise through PanelAction. */
    fun startMonth(session: MonthInfo, replan: Boolean) {
        // PanelAction gets the session in a new holder of its own, while the shared month holder
        // is passed separately for the action to fill.
        if (replan) AlbumGrid.showPanel(engine, scope, month, onLoaded, analysingId, progress, monthMode, batch, images,
            index, savedIndex, offset, phase, totalGroups, pendingGroups, totalImages, remainingImages, loading, session, true)
        else PanelAction(mutableStateOf<MonthInfo?>(session), engine, scope, month, onLoaded, analysingId, progress,
            monthMode, batch, images, index, savedIndex, offset, phase, totalGroups, pendingGroups, totalImages,
            remainingImages, loading).invoke()
    }

    /**
     * "继续上次清理": the last clean-up (an album, or a month by its key) comes back at its checkpoint. With none, or
     * with the last one done, the clean-up sheet shows to choose one.
     */
    fun resume(albums: List<Album>, photos: List<ImageFile>) {
        // The last clean-up's id comes from the engine's prefs; an id starting with month_ is
        // matched against MonthInfo.toKey.
        val id = engine.prefs.getCurrentAlbumId()
        // No saved id, or a batch already on the deck: the sheet shows only when no batch is
        // present, and a batch on the deck is left as it is.
        if (id == null || batch.value != null) {
            sheetShown.value = batch.value == null
            return
        }
        scope.launch {
            // Grouping the photos by month runs on Dispatchers.Default, before any state is
            // changed.
            val lastMonth = if (id.startsWith("month_")) {
                withContext(Dispatchers.Default, GroupImagesByMonth(photos)).firstOrNull { it.toKey() == id }
            } else null
            month.value = lastMonth
            monthMode.value = lastMonth != null
            // An id that no album carries still gets an Album named after it, so the loader can
            // try its checkpoint; id "x" with no match gives Album(id = "x", name = "x").
            album.value = if (lastMonth != null) null else albums.firstOrNull { it.id == id } ?: Album(id = id, name = id)
            // DeckRestoreLoader receives loading's value as read at this moment. Its callbacks set
            // analysingId and, as a last resort, show the sheet.
            DeckRestoreLoader(true, loading.value, engine, album.value, photos, onLoaded, { analysingId.value = it }, { sheetShown.value = true },
                batch, monthMode, month, images, index, savedIndex, offset, phase, loading, totalGroups, pendingGroups,
                totalImages, remainingImages)()
        }
    }

    /** Back out of a clean-up: its checkpoint is kept, the deck deals an ordinary batch again and the sheet shows. */
    @Suppress("UNCHECKED_CAST")
    fun exit() = ResetSelectionAction(true, engine, { fetching.value = !it }, { album.value = it as Album? }, batch, index,
        prefetched as MutableState<Any?>, monthMode, savedIndex, loading, images, offset, phase, sheetShown).invoke()
}

/**
 * Builds the DeckCleanup once per composition. The engine singleton, the context, the coroutine
 * scope and the holders of the first call stay with it for its lifetime.
 */
@Composable
internal fun rememberDeckCleanup(
    images: MutableState<List<ImageFile>>,
    index: MutableIntState,
    phase: MutableState<CleanupPhase>,
    fetching: MutableState<Boolean>,
): DeckCleanup {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    return remember { DeckCleanup(AlbumCleanupEngine.getInstance(context), scope, context, images, index, phase, fetching) }
}

/**
 * The top bar's overflow menu (DropdownMenuContent): the clean-up's resume, "仅清理选中的组", the sort of the deck's
 * photos (outside a clean-up; its dialog, with SortOrderRowContent's order icon), the photo's system album and the
 * deletion of the photo on screen ([onDelete], after the deck's confirmation that [DeckCleanup.deleteShown] opens).
 */
@Composable
internal fun DeckCleanupButtons(
    cleanup: DeckCleanup, tint: Color, albums: List<Album>, photos: List<ImageFile>, current: ImageFile?,
    onOpenSystemAlbum: (Any?) -> Unit, onDelete: (() -> Unit)?,
) {
    // The menu is anchored inside this Box, so it drops down from the overflow button.
    Box {
        // Compact, so that the top bar's index label keeps its line.
        IconButton(onClick = { cleanup.menuExpanded.value = true }, modifier = Modifier.size(36.dp)) {
            Icon(Icons.Rounded.MoreVert, contentDescription = "更多", tint = tint)
        }
        DropdownMenu(expanded = cleanup.menuExpanded.value, onDismissRequest = { cleanup.menuExpanded.value = false }) {
            // The current photo's bucket name; when it is null, no system-album entry is passed.
            val bucket = current?.bucketDisplayName
            // current?.takeIf passes the sort callback only with a current photo and no clean-up
            // batch. A null bucket likewise leaves the system-album entry out, and the delete
            // entry follows onDelete being non-null.
            DropdownMenuContent(
                { cleanup.resume(albums, photos) }, { cleanup.onlySelected.value = it }, Color(0xFF007AFF),
                LocalContext.current, cleanup.onlySelected.value,
                current?.takeIf { cleanup.batch.value == null }?.let { cleanup::sortDeck },
                bucket?.let { { onOpenSystemAlbum(it) } }, onDelete, tint, cleanup.menuExpanded, cleanup.sortShown,
                cleanup.deleteShown
            ).invoke(this)
        }
    }
    // Each button records the order, closes the dialog and sorts again at once. Dismissing the
    // dialog leaves the order and the deck as they were.
    if (cleanup.sortShown.value) {
        val choose = { newest: Boolean -> cleanup.newestFirst.value = newest; cleanup.sortShown.value = false; cleanup.sortDeck() }
        AlertDialog(
            onDismissRequest = { cleanup.sortShown.value = false },
            icon = { SortOrderRowContent(0, tint, cleanup.newestFirst)() },
            title = { Text("排序方式") },
            confirmButton = { TextButton({ choose(true) }) { Text("最新在前") } },
            dismissButton = { TextButton({ choose(false) }) { Text("最早在前") } }
        )
    }
}

/** What a clean-up keeps running on the deck: its checkpoint, the next batch fetched ahead, back, and the sheet. */
@Composable
internal fun DeckCleanupLayer(cleanup: DeckCleanup, albums: List<Album>, photos: List<ImageFile>) {
    val context = LocalContext.current
    // Read at composition time; the effects below restart on every index or batch change, so each
    // run sees a fresh value.
    val active = cleanup.batch.value != null
    // Both effects are keyed on page and batch, so turning a card or dealing a new batch cancels
    // the running pass and starts a new one.
    LaunchedEffect(cleanup.index.intValue, cleanup.batch.value) {
        ScrollSyncEffect(active, cleanup.engine, cleanup.batch, cleanup.index, cleanup.savedIndex)
    }
    LaunchedEffect(cleanup.index.intValue, cleanup.batch.value) {
        PreviewLoadEffect(active, cleanup.engine, cleanup.album.value, photos, cleanup.loading, cleanup.prefetched,
            cleanup.batch, cleanup.monthMode, cleanup.month, cleanup.images, cleanup.index, context,
            ImageLoaderProvider.getImageLoader(context)).load()
    }
    // derivedStateOf notifies DisposeEffect only when the group ids or the running flag actually
    // change, not on every write to batch.
    val groupIds = remember { derivedStateOf { cleanup.batch.value?.groupIds } }
    val running = remember { derivedStateOf { cleanup.batch.value != null } }
    // Keyed on the engine alone, so the hook is set up once and torn down only when the engine
    // changes or the layer leaves composition.
    DisposableEffect(cleanup.engine) { DisposeEffect(cleanup.engine, groupIds, cleanup.index, running, 1) }
    if (cleanup.sheetShown.value) {
        // Months are regrouped whenever the photos change, with an empty list until the producer
        // delivers.
        val months = produceState(emptyList<MonthInfo>(), photos, GroupedImagesProducer(photos))
        // Hidden albums are left out here, just as pendingItems leaves them out of "another
        // batch".
        AlbumCleanupBottomSheet(
            albums.filter { !it.isHidden }, months, { cleanup.engine.getCleanupInfo(it) }, cleanup.analysingId.value,
            cleanup.progress.value,
            { album, replan -> cleanup.startAlbum(album, photos, replan) }, cleanup::startMonth,
            // Dismissed over a clean-up (back opens it there, DeckBackAction), it leaves the clean-up.
            { if (cleanup.running) cleanup.exit(); cleanup.sheetShown.value = false }
        )
    }
}
