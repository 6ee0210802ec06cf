package app.ui.screens2

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.permissions.VibrationHelper
import app.settings.ItemStyle
import app.theme.DarkThemeLocal
import app.ui.components.ChipContentLambda
import app.ui.components.TagPosition
import coil.Coil
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Filing deck cards into albums. A drag down shows the album targets: with SWIPE_AUTO the target
 * follows the finger sideways ([tagSwitchSpeed] targets per chip width) and release files the card
 * there; LIST_POPUP opens the album picker on release; FIXED_TAP keeps the tag row under the deck
 * and a tap files the current card. Target 0 is "+ 新建图集", which asks for a name first.
 *
 * The card leaves the deck through AddImageToAlbumAction / AlbumAddedHandler; the archive waits in
 * AlbumManager's queue while the undo bar shows ([undoOr] takes it back, [commit] moves it).
 */
class DeckAlbumDrop internal constructor(
    private val stepPx: Float,
    private val fileInto: (ImageFile?, Album) -> Unit,
    private val onUndoFiling: () -> Unit,
    private val onCommitFiling: () -> Unit,
    internal val filedImage: MutableState<ImageFile?>,
    internal val filedIndex: MutableIntState,
    internal val filedPending: MutableState<Boolean>,
    private val batch: MutableState<List<ImageFile>>,
    private val index: MutableIntState,
    private val phase: MutableState<CleanupPhase>,
    private val pendingTrash: MutableState<ImageFile?>,
) {
    /** The albums shown as targets and the lab settings, as of the deck's last composition. */
    var albums: List<Album> = emptyList()
    var mode: ItemStyle = ItemStyle.SWIPE_AUTO
    var tagSwitchSpeed: Float = 1f
    var hapticsEnabled: Boolean = false

    val dragging = mutableStateOf(false)
    val selected = mutableIntStateOf(1)
    val positions = mutableStateMapOf<Int, TagPosition>()
    val pickerImage = mutableStateOf<ImageFile?>(null)
    val showPicker = mutableStateOf(false)
    val newAlbumImage = mutableStateOf<ImageFile?>(null)
    val creating = mutableStateOf(false)

    val fixedTags: Boolean get() = mode == ItemStyle.FIXED_TAP

    /** The card is dragged by (dx, dy) from where it lay: past a short way down the targets show. */
    fun drag(dx: Float, dy: Float) {
        if (fixedTags) return
        dragging.value = dy > stepPx && dy > abs(dx)
        if (dragging.value && mode == ItemStyle.SWIPE_AUTO) {
            // Straight down is the first album (or "new album" when there is none).
            val start = if (albums.isEmpty()) 0 else 1
            selected.intValue = (start + (dx * tagSwitchSpeed / stepPx).roundToInt()).coerceIn(0, albums.size)
        }
    }

    /** The finger left the card: true when the drag down was taken here (filed, or a choice asked). */
    suspend fun release(image: ImageFile, offsetX: Animatable<Float, AnimationVector1D>, offsetY: Animatable<Float, AnimationVector1D>, heightPx: Float): Boolean {
        if (!dragging.value) return false
        dragging.value = false
        val album = albums.getOrNull(selected.intValue - 1)
        if (mode == ItemStyle.SWIPE_AUTO && album != null) {
            offsetY.animateTo(heightPx * 1.5f)
            fileIntoAlbum(image, album)
            return true
        }
        if (mode == ItemStyle.LIST_POPUP) {
            pickerImage.value = image
            showPicker.value = true
        } else {
            newAlbumImage.value = image
        }
        offsetX.animateTo(0f)
        offsetY.animateTo(0f)
        return true
    }

    /** Files [image] (the card, or the one the picker was opened for) into [album]. */
    fun fileIntoAlbum(image: ImageFile?, album: Album) = fileInto(image, album)

    /** The undo bar's action: takes the last filing back when it is what the bar shows (no trashed card waits), else [undo]. */
    fun undoOr(undo: () -> Unit): () -> Unit = {
        val image = filedImage.value
        if (pendingTrash.value == null && filedPending.value && image != null && !batch.value.contains(image)) {
            onUndoFiling()
            val restored = batch.value.toMutableList()
            val at = filedIndex.intValue.coerceIn(0, restored.size)
            restored.add(at, image)
            batch.value = restored
            index.intValue = at
            phase.value = CleanupPhase.BROWSING
            filedImage.value = null
            filedPending.value = false
        }
        undo()
    }

    /** The undo bar went away: the queued filing is carried out. */
    fun commit() {
        if (filedPending.value) {
            filedPending.value = false
            filedImage.value = null
            onCommitFiling()
        }
    }
}

/** The deck's [DeckAlbumDrop] over its state holders, remembered per album list and settings. */
@Composable
internal fun rememberDeckAlbumDrop(
    albums: List<Album>,
    tagSelectionMode: ItemStyle,
    tagSwitchSpeed: Float,
    swipeHapticsEnabled: Boolean,
    batch: MutableState<List<ImageFile>>,
    index: MutableIntState,
    phase: MutableState<CleanupPhase>,
    pendingTrash: MutableState<ImageFile?>,
    pendingIndex: MutableIntState,
    showUndo: MutableState<Boolean>,
    statusText: MutableState<String>,
    onTrash: (ImageFile) -> Unit,
    onArchive: (Long, String, String) -> Unit,
    onSyncAlbums: () -> Unit,
    onRefreshAlbums: () -> Unit,
): DeckAlbumDrop {
    val context = LocalContext.current
    val stepPx = with(LocalDensity.current) { 48.dp.toPx() }
    val filedImage = remember { mutableStateOf<ImageFile?>(null) }
    val filedIndex = remember { mutableIntStateOf(-1) }
    val filedPending = remember { mutableStateOf(false) }
    val drop = remember {
        lateinit var drop: DeckAlbumDrop
        drop = DeckAlbumDrop(
            stepPx,
            { image, album ->
                AddImageToAlbumAction(
                    image, drop.showPicker, { id, uri, albumId -> onArchive(id!!, uri, albumId) }, drop.hapticsEnabled,
                    context, showUndo, pendingTrash, onTrash, pendingIndex, filedImage, index, filedIndex,
                    filedPending, statusText, showUndo, batch, phase
                ).invoke(album)
            },
            onSyncAlbums, onRefreshAlbums, filedImage, filedIndex, filedPending, batch, index, phase, pendingTrash
        )
        drop
    }
    val names = appAlbumNames()
    drop.albums = albums.filter { it.id in names }
    drop.mode = tagSelectionMode
    drop.tagSwitchSpeed = tagSwitchSpeed
    drop.hapticsEnabled = swipeHapticsEnabled
    return drop
}

/**
 * The album targets over the deck: the tag rows while a card is dragged down (or the fixed tag row),
 * the album picker and the new-album name dialog.
 */
@Composable
internal fun BoxScope.DeckAlbumTargets(
    drop: DeckAlbumDrop,
    tagsPerRow: Int,
    allImages: List<ImageFile>,
    current: ImageFile?,
    onCreateAlbum: (String, Long?, String?) -> Unit,
    onCreateAlbumWithImage: (Any?, Any?, Any?, Any?) -> Unit,
    onTrash: (ImageFile) -> Unit,
    batch: MutableState<List<ImageFile>>,
    index: MutableIntState,
    pendingTrash: MutableState<ImageFile?>,
    pendingIndex: MutableIntState,
    showUndo: MutableState<Boolean>,
    statusText: MutableState<String>,
) {
    val context = LocalContext.current
    val dark = DarkThemeLocal.current
    val textColor = if (dark) Color.White else Color.Black
    AnimatedVisibility(
        visible = drop.dragging.value,
        enter = fadeIn(),
        exit = fadeOut(),
        modifier = Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(bottom = 72.dp),
        content = AnimatedDeckListContent(ArrayList(drop.albums), tagsPerRow.coerceAtLeast(1), drop.selected, drop.positions).content
    )
    if (drop.fixedTags && current != null) {
        Row(
            Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(bottom = 72.dp)
                .fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            val chipColor = if (dark) Color.Black.copy(alpha = 0.45f) else Color.White.copy(alpha = 0.55f)
            Box(Modifier.clip(RoundedCornerShape(14.dp)).background(chipColor).clickable { drop.newAlbumImage.value = current }) {
                ChipContentLambda.create(true, textColor, "新建图集").invoke(this)
            }
            for (album in drop.albums) {
                Box(Modifier.clip(RoundedCornerShape(14.dp)).background(chipColor).clickable { drop.fileIntoAlbum(current, album) }) {
                    ChipContentLambda.create(false, textColor, album.name).invoke(this)
                }
            }
        }
    }
    if (drop.showPicker.value) {
        val pickerImage = drop.pickerImage.value
        AlbumPickerDialog(
            onDismiss = {
                drop.showPicker.value = false
                drop.pickerImage.value = null
            },
            scrimColor = if (dark) Color(0xFF1C1C1E) else Color.White,
            title = "归类到图集",
            titleColor = textColor,
            albums = ArrayList(drop.albums),
            maxListHeight = 360.dp,
            covers = allImages,
            listContent = { album -> drop.fileIntoAlbum(pickerImage, album) },
            context = context,
            imageLoader = Coil.imageLoader(context),
            emptyTextColor = Color.Gray
        ).invoke()
    }
    val newAlbumImage = drop.newAlbumImage
    if (newAlbumImage.value != null) {
        val name = remember { mutableStateOf("") }
        AlertDialog(
            onDismissRequest = { newAlbumImage.value = null },
            title = { Text("新建图集") },
            text = { OutlinedTextField(name.value, { name.value = it }, singleLine = true, placeholder = { Text("图集名称") }) },
            confirmButton = {
                TextButton(
                    enabled = name.value.isNotBlank(),
                    onClick = {
                        drop.creating.value = true
                        AlbumAddedHandler(
                            { n, id, cover, image -> onCreateAlbumWithImage(n, id, cover, image) }, onCreateAlbum,
                            newAlbumImage, showUndo, pendingTrash, onTrash, pendingIndex, statusText, showUndo, batch,
                            drop.filedImage, drop.filedIndex, drop.filedPending, index, drop.creating
                        ).invoke(name.value.trim(), null, null)
                    }
                ) { Text("创建") }
            },
            dismissButton = { TextButton(onClick = { newAlbumImage.value = null }) { Text("取消") } }
        )
    }
}
