/*
 * Keeps the deck's album-filing state and the two dialogs that act on it. rememberDeckAlbumDrop
 * builds one DeckAlbumDrop per composition, and its filing callback runs AddImageToAlbumAction. On
 * every recomposition it rewrites the album list, mode and haptics flag. A pull-down sets
 * pickerImage or newAlbumImage, and DeckAlbumDialogs shows the picker or the name dialog while
 * those are set. A filing leaves filedImage, filedIndex and filedPending set until commit clears
 * them and calls the refresh callback.
 */
package app.ui.screens2

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.settings.ItemStyle
import app.theme.DarkThemeLocal
import coil.Coil
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile

/**
 * Filing deck cards into albums. The deck card itself shows the album targets while it is dragged
 * down (SWIPE_AUTO) and files the card on the one it is let go over, or draws the fixed tag row
 * (FIXED_TAP); a pull down opens the album picker (LIST_POPUP) or the new-album dialog. Target 0 is
 * "+ 新建图集", which asks for a name first.
 *
 * The card is filed through the deck body's AddImageAction (let go over an album) or AddToAlbumAction
 * (a tapped tag), AddImageToAlbumAction (the picker) or AlbumAddedHandler (a new album); the archive
 * waits in AlbumManager's queue while the undo bar shows (the bar's ImageSelectionAction takes it back, [commit]
 * moves it).
 */
class DeckAlbumDrop internal constructor(
    private val fileInto: (ImageFile?, Album) -> Unit,
    private val onCommitFiling: () -> Unit,
    internal val filedImage: MutableState<ImageFile?>,
    internal val filedIndex: MutableIntState,
    internal val filedPending: MutableState<Boolean>,
) {
    /** The albums shown as targets and the lab settings, as of the deck's last composition. */
    var albums: List<Album> = emptyList()
    /**
     * Chooses what pullDown opens: LIST_POPUP opens the picker, and every other mode opens the
     * new-album dialog.
     */
    var mode: ItemStyle = ItemStyle.SWIPE_AUTO
    /**
     * The filing callback reads this each time it runs, so a settings change applies from the next
     * filing on.
     */
    var hapticsEnabled: Boolean = false

    /** The album targets show (the card is held past the album threshold), pointing at [selected]. */
    val dragging = mutableStateOf(false)
    /**
     * Target numbering as the card uses it: 0 is the new-album target and n is albums[n - 1]
     * (DeckCardArea's file subtracts one), so the start value 1 points at the first album.
     */
    val selected = mutableIntStateOf(1)
    /**
     * The card the picker was opened for; the picker's dismiss clears it together with showPicker.
     */
    val pickerImage = mutableStateOf<ImageFile?>(null)
    val showPicker = mutableStateOf(false)
    /**
     * Non-null while the new-album dialog shows; the dialog's dismiss and cancel set it back to
     * null.
     */
    val newAlbumImage = mutableStateOf<ImageFile?>(null)
    /**
     * The dialog's create button sets this to true just before AlbumAddedHandler runs, and the
     * handler is given this holder too.
     */
    val creating = mutableStateOf(false)

    /**
     * The card was pulled down with the album targets off: LIST_POPUP asks for the album in the
     * picker, FIXED_TAP for a new album's name.
     */
    fun pullDown(image: ImageFile) {
        // SWIPE_AUTO also falls to the else branch, so it opens the new-album dialog like
        // FIXED_TAP.
        if (mode == ItemStyle.LIST_POPUP) {
            pickerImage.value = image
            showPicker.value = true
        } else {
            newAlbumImage.value = image
        }
    }

    /** Files [image] (the card, or the one the picker was opened for) into [album]. */
    fun fileIntoAlbum(image: ImageFile?, album: Album) = fileInto(image, album)

    /** The undo bar went away: the queued filing is carried out. */
    fun commit() {
        // Only a queued filing is committed, so a repeated commit or one with nothing filed does
        // nothing, and the refresh callback runs at most once per filing.
        if (filedImage.value != null) {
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
    swipeHapticsEnabled: Boolean,
    batch: MutableState<List<ImageFile>>,
    index: MutableIntState,
    phase: MutableState<CleanupPhase>,
    pendingTrash: MutableState<ImageFile?>,
    trashWaits: MutableState<Boolean>,
    pendingIndex: MutableIntState,
    showUndo: MutableState<Boolean>,
    statusText: MutableState<String>,
    onTrash: (ImageFile) -> Unit,
    onArchive: (Long, String, String) -> Unit,
    onRefreshAlbums: () -> Unit,
): DeckAlbumDrop {
    // The remembered filing callback keeps the context of the first composition for all later
    // filings.
    val context = LocalContext.current
    val filedImage = remember { mutableStateOf<ImageFile?>(null) }
    // -1 while no filing is queued.
    val filedIndex = remember { mutableIntStateOf(-1) }
    val filedPending = remember { mutableStateOf(false) }
    val drop = remember {
        // lateinit lets the filing lambda reach the instance's own showPicker and hapticsEnabled;
        // the lambda only runs after construction, when drop has been assigned.
        lateinit var drop: DeckAlbumDrop
        drop = DeckAlbumDrop(
            { image, album ->
                AddImageToAlbumAction(
                    image, drop.showPicker, { id, uri, albumId -> onArchive(id!!, uri, albumId) }, drop.hapticsEnabled,
                    context, trashWaits, pendingTrash, onTrash, pendingIndex, filedImage, index, filedIndex,
                    filedPending, statusText, showUndo, batch, phase
                ).invoke(album)
            },
            onRefreshAlbums, filedImage, filedIndex, filedPending
        )
        drop
    }
    // Only albums whose id is in appAlbumNames() become targets, so target numbers follow this
    // filtered list, not the list passed in.
    val names = appAlbumNames()
    drop.albums = albums.filter { it.id in names }
    // These plain fields are rewritten on every recomposition because the remembered instance
    // outlives parameter changes.
    drop.mode = tagSelectionMode
    drop.hapticsEnabled = swipeHapticsEnabled
    return drop
}

/** The album picker and the new-album name dialog of the deck. */
@Composable
internal fun DeckAlbumDialogs(
    drop: DeckAlbumDrop,
    allImages: List<ImageFile>,
    onCreateAlbum: (String, Long?, String?) -> Unit,
    onCreateAlbumWithImage: (Any?, Any?, Any?, Any?) -> Unit,
    onTrash: (ImageFile) -> Unit,
    batch: MutableState<List<ImageFile>>,
    index: MutableIntState,
    pendingTrash: MutableState<ImageFile?>,
    trashWaits: MutableState<Boolean>,
    pendingIndex: MutableIntState,
    showUndo: MutableState<Boolean>,
    statusText: MutableState<String>,
) {
    val context = LocalContext.current
    val dark = DarkThemeLocal.current
    val textColor = if (dark) Color.White else Color.Black
    if (drop.showPicker.value) {
        // The image is read once here, so a click in the picker files the card the picker was
        // opened for.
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
        // The typed name lives only while the dialog is composed, so closing and reopening the
        // dialog starts from an empty field.
        val name = remember { mutableStateOf("") }
        // Create stays disabled for an empty or all-blank name, and the name is trimmed before
        // AlbumAddedHandler gets it: "  Trip " becomes "Trip".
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
                            newAlbumImage, trashWaits, pendingTrash, onTrash, pendingIndex, statusText, showUndo, batch,
                            drop.filedImage, drop.filedIndex, drop.filedPending, index, drop.creating
                        ).invoke(name.value.trim(), null, null)
                    }
                ) { Text("创建") }
            },
            dismissButton = { TextButton(onClick = { newAlbumImage.value = null }) { Text("取消") } }
        )
    }
}
