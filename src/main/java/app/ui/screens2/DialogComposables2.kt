/*
 * Draws one album's screen: a three-column photo grid sorted by date or name, selection by tap,
 * long press or drag, a bottom bar for the selection, a full-screen viewer, and dialogs for
 * moving, copying, deleting, hiding, editing and creating albums. AlbumScreen keeps its state in
 * remembered MutableStates and passes them to the classes that build the top bar, grid items and
 * action bar. Each dialog placed after the layout composes while its flag is true. Changes leave
 * only through the callbacks, and a new album list starts a fresh read of the photos, which also
 * ends the dimming of moved ones.
 */
package app.ui.screens2

import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.animation.AnimatedContent
import app.ui.components.GalleryClickHandler
import app.ui.components.AlbumRepository
import app.ui.ComposableLambdas
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.rememberCoroutineScope
import app.album.AlbumImageCopier
import app.album.AlbumManager
import app.permissions.DragSelectState
import app.ui.components.ComposableSheetContent
import app.ui.components.ImagePage
import app.ui.components.SourceRect
import app.ui.components.ViewerSwipeState
import app.ui.components.MediaBadgeRow
import app.ui.components.mediaBadges
import app.ui.components.rememberImageFeatures
import kotlinx.coroutines.launch
import app.permissions.VibrationHelper
import app.permissions.gridDragHandler
import app.settings.SettingsStore
import coil.compose.AsyncImage
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile

/**
 * The album view (AlbumViewScreen.kt): one album's photos in a grid, multi-select (tap, long press,
 * drag), moving or deleting the selection, and the album menu (edit/rename, hide, block from
 * recommendations, delete). Java reaches it as `DialogComposables2.AlbumScreen` from AlbumActions and
 * as `settingsScreen` from its restart lambda SettingsScreenContent.
 */
object DialogComposables2 {

    /**
     * Blue marks a selected tile's check and the new-album row of the picker. Grey colours the
     * photo counts and the picker's cancel label.
     */
    private val Blue = Color(0xFF007AFF)
    private val Grey = Color(0xFF8E8E93)

    /** Reads a Boolean dialog/menu flag. */
    @JvmStatic
    fun isShowing(state: State<*>): Boolean = state.value as Boolean

    /**
     * Reads the flag the same way isShowing does. The cast throws if the state holds null or
     * anything other than a Boolean.
     */
    @JvmStatic
    fun isShown(state: State<*>): Boolean = state.value as Boolean

    /**
     * Callers must pass a Boolean state. The cast is unchecked, so nothing here verifies the type,
     * and a state of another type would only fail later, when isShown or isShowing casts its
     * value.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun setShown(state: MutableState<*>, shown: Boolean) {
        (state as MutableState<Boolean>).value = shown
    }

    /**
     * Writes the flag exactly as setShown does and has the same Boolean-state precondition.
     * setDialogVisible below is the same again.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun setVisible(state: MutableState<*>, visible: Boolean) {
        (state as MutableState<Boolean>).value = visible
    }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun setDialogVisible(state: MutableState<*>, visible: Boolean) {
        (state as MutableState<Boolean>).value = visible
    }

    /** Same screen as [AlbumScreen], under the name its restart lambda calls. */
    @JvmStatic
    @Composable
    fun settingsScreen(
        albums: List<*>,
        allImages: List<*>,
        loadImageIds: suspend (String) -> Any?,
        loadImageUris: suspend (String) -> Any?,
        onCreateAlbum: (String, Long?, String?) -> Unit,
        onUpdateAlbum: (Any?) -> Any?,
        onRemoveAlbum: (Any?) -> Any?,
        onHideAlbum: (Any?) -> Any?,
        onUnhideAlbum: (Any?) -> Any?,
        onDeleteAlbum: (Any?) -> Any?,
        onSetExcluded: (Any?, Any?) -> Any?,
        isExcluded: (Any?) -> Any?,
        onBack: () -> Unit,
        albumId: String?,
        showHdrBadges: Boolean,
        showMotionBadges: Boolean,
        playMotionSound: Boolean,
        motionSoundVolume: Int,
        onRenameAlbum: (Any?, Any?) -> Any?,
        onMoveImages: (Any?, Any?) -> Any?,
        onDeleteImages: (Any?) -> Any?,
    ) = AlbumScreen(
        albums, allImages, loadImageIds, loadImageUris, onCreateAlbum, onUpdateAlbum, onRemoveAlbum, onHideAlbum,
        onUnhideAlbum, onDeleteAlbum, onSetExcluded, isExcluded, onBack, albumId, showHdrBadges, showMotionBadges,
        playMotionSound, motionSoundVolume, onRenameAlbum, onMoveImages, onDeleteImages
    )

    /**
     * @param loadImageIds ids of the album's photos (AlbumIdSuspendAction)
     * @param loadImageUris (id, uri) pairs of the album's photos, the cover choices (LookupCoroutine)
     * @param onCreateAlbum name, bucket id, path (AlbumHandler)
     * @param onRenameAlbum album id, new name (AlbumSheetLambda)
     * @param onMoveImages image ids, target album id (AlbumActionDispatcher)
     * @param onDeleteImages image ids (ImageActionHandler2)
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    fun AlbumScreen(
        albums: List<*>,
        allImages: List<*>,
        loadImageIds: suspend (String) -> Any?,
        loadImageUris: suspend (String) -> Any?,
        onCreateAlbum: (String, Long?, String?) -> Unit,
        onUpdateAlbum: (Any?) -> Any?,
        onRemoveAlbum: (Any?) -> Any?,
        onHideAlbum: (Any?) -> Any?,
        onUnhideAlbum: (Any?) -> Any?,
        onDeleteAlbum: (Any?) -> Any?,
        onSetExcluded: (Any?, Any?) -> Any?,
        isExcluded: (Any?) -> Any?,
        onBack: () -> Unit,
        albumId: String?,
        showHdrBadges: Boolean,
        showMotionBadges: Boolean,
        playMotionSound: Boolean,
        motionSoundVolume: Int,
        onRenameAlbum: (Any?, Any?) -> Any?,
        onMoveImages: (Any?, Any?) -> Any?,
        onDeleteImages: (Any?) -> Any?,
    ) {
        val context = LocalContext.current
        // Follows the system dark setting rather than an app theme value. The background, title
        // and subtitle colours below are chosen from it.
        val isDark = isSystemInDarkTheme()
        val background = if (isDark) Color.Black else Color(0xFFF2F2F7)
        val textColor = if (isDark) Color.White else Color.Black
        val subtitleColor = if (isDark) Color(0xFF98989D) else Color(0xFF6C6C70)
        val id = albumId ?: ""
        val albumList = albums as List<Album>
        // A null albumId counts as the empty id. When no album has the id, the screen uses a bare
        // Album whose name is the id, so the title still shows the id.
        val album = albumList.find { it.id == id } ?: Album(id = id, name = id)

        // The album's photos are re-read whenever the album list changes (a move, a rename): those of allImages by
        // id, the rest queried (AlbumUpdateAction); the (id, uri) pairs read are the cover choices.
        val albumPhotos = remember { mutableStateOf<List<ImageFile>>(emptyList()) }
        // Passed to the reader along with albumPhotos. The empty-album text shows only once this
        // is false, so an album that is still loading does not appear empty.
        val loading = remember { mutableStateOf(true) }
        // Filled as a side effect of the uri lookup below, and offered as the cover choices in the
        // edit dialog.
        var coverChoices by remember { mutableStateOf<List<Pair<Long, String>>>(emptyList()) }
        // Photos on their way to another album: dimmed until the album is read again.
        val pendingIds = remember { mutableStateOf<Set<ItemKey>>(emptySet()) }
        // Keyed on the id and the list instance. A new albums list cancels the running read and
        // starts another, so several quick moves end in a single read of the latest list.
        LaunchedEffect(id, albumList) {
            // The loaders arrive as untyped suspend functions and their results are cast to list
            // types here. A loader that returns anything else fails with a ClassCastException
            // inside this effect.
            AlbumUpdateAction(
                album, { albumId -> (loadImageUris(albumId) as List<Pair<Long, String>>).also { coverChoices = it } },
                (allImages as List<ImageFile>).associateBy { it.id }, { albumId -> loadImageIds(albumId) as List<Long> },
                allImages, loading, context.contentResolver, albumPhotos,
            ).run { invoke() }
            // Runs only after the read returns, so moved photos stay dimmed until the album has
            // been read again. If a read is cancelled, the run that replaced it does the clearing.
            pendingIds.value = emptySet()
        }
        // The order: by date (sortMode 0) or by name (1), newest or last name first while sortDescending.
        val sortDescending = remember { mutableStateOf(true) }
        val sortMode = remember { mutableStateOf(0) }
        // The list is sorted again on every recomposition. albumPhotos itself keeps the reader's
        // order.
        val photos = albumPhotos.value.let { list ->
            val order: Comparator<ImageFile> =
                if (sortMode.value == 0) compareBy { it.dateModified } else compareBy(String.CASE_INSENSITIVE_ORDER) { it.displayName }
            // sortDescending starts true, so the first view shows the newest photo first.
            // sortedWith is stable, so photos with equal keys keep their read order in both
            // directions.
            list.sortedWith(if (sortDescending.value) order.reversed() else order)
        }

        // Decides whether a tap selects or opens. The top bar, grid, drag handler and action bar
        // all read it.
        val selectionMode = remember { mutableStateOf(false) }
        // Holds the keys of the selected photos and is shared by the grid, drag handler, top bar
        // and action bar.
        val selectedIds = remember { mutableStateOf<Set<ItemKey>>(emptySet()) }
        // Ids that left the album (moved, deleted) also leave the selection.
        val visibleIds = photos.map { it.id }.toSet()
        // LaunchedEffect compares keys with equals, and sets compare by content. The prune
        // therefore runs again only when the set of shown ids changes, not every time a
        // recomposition builds a new set.
        LaunchedEffect(visibleIds) { SelectionPruneJob(visibleIds, selectedIds, selectionMode).prune() }
        // The photo being looked at full screen, with the album's photos to swipe through.
        val viewerState = remember { mutableStateOf<ViewerSwipeState?>(null) }
        val scope = rememberCoroutineScope()
        // Remembered per context, so the same lambda survives recomposition. Each call launches
        // the copy in the screen's scope and returns at once, and copies still running are
        // cancelled when the screen leaves composition.
        val copyImages = remember(context) {
            { ids: Any?, target: Any? ->
                @Suppress("UNCHECKED_CAST")
                scope.launch { AlbumImageCopier(AlbumManager.getInstance(context), target as String, ids as List<Long>).run() }
                // Returns Unit, so the caller never receives the launched Job.
                Unit
            }
        }
        // The five callbacks, in order: turn selection on; add one key; read the selection;
        // replace the selection and turn selection on; turn selection off when nothing is left
        // selected.
        val dragState = remember {
            DragSelectState(
                { selectionMode.value = true },
                { key -> selectedIds.value = selectedIds.value + key },
                { selectedIds.value },
                { keys -> selectedIds.value = keys; selectionMode.value = true },
                { if (selectedIds.value.isEmpty()) selectionMode.value = false },
            )
        }

        // Flags for the album menu and for each dialog below. copyMode tells the picker whether
        // the chosen album gets copies or the photos themselves.
        val menuExpanded = remember { mutableStateOf(false) }
        val copyMode = remember { mutableStateOf(false) }
        val showAlbumPicker = remember { mutableStateOf(false) }
        val showDeleteImages = remember { mutableStateOf(false) }
        val showEditDialog = remember { mutableStateOf(false) }
        val showCreateDialog = remember { mutableStateOf(false) }
        val showHideDialog = remember { mutableStateOf(false) }
        val showDeleteAlbumDialog = remember { mutableStateOf(false) }
        // Called on every recomposition and cast to Boolean, so isExcluded must return a Boolean.
        val excluded = isExcluded(id) as Boolean
        // Remembered per answer, so a new answer from isExcluded creates a fresh state: 1 when
        // excluded, 0 otherwise.
        val excludedState = remember(excluded) { mutableStateOf(if (excluded) 1 else 0) }

        Box(Modifier.fillMaxSize()) {
            Column(Modifier.fillMaxSize().background(background).statusBarsPadding()) {
                // Top bar: the selection bar while selecting, otherwise back, title, sort and the album menu.
                val topBar = AlbumContentAnimated(
                    textColor, photos, selectionMode, selectedIds as MutableState<Set<Any>>, onBack, subtitleColor, album,
                    sortDescending, isDark, menuExpanded, { showEditDialog.value = true }, {}, context, album.isHidden,
                    { if (album.isHidden) onUnhideAlbum(id) else showHideDialog.value = true },
                    { onSetExcluded(id, !excluded) }, { showDeleteAlbumDialog.value = true }, sortMode, excludedState,
                )
                // Animates the swap of the top bar whenever selection turns on or off. topBar
                // receives the content scope and the target value.
                AnimatedContent(selectionMode.value, label = "albumTopBar") { selecting -> topBar(this, selecting) }

                Box(Modifier.weight(1f).fillMaxWidth()) {
                    // Drawn before the grid in the same Box, and only when loading is over and no
                    // photo remains.
                    if (!loading.value && photos.isEmpty()) {
                        Text("相册中还没有照片", color = subtitleColor, modifier = Modifier.align(Alignment.Center))
                    }
                    // Uses three fixed columns with 2dp gaps. The 96dp of bottom padding leaves
                    // room under the last row, where the action bar overlays the grid.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(3),
                        modifier = Modifier.fillMaxSize().gridDragHandler(dragState, selectionMode.value),
                        contentPadding = PaddingValues(2.dp, 2.dp, 2.dp, 96.dp),
                        horizontalArrangement = Arrangement.spacedBy(2.dp),
                        verticalArrangement = Arrangement.spacedBy(2.dp),
                        content = GridItemsBuilder(
                            photos.map { ManageItem(it, showHdrBadges, showMotionBadges) }, dragState, selectionMode.value, showHdrBadges || showMotionBadges,
                            { image, bounds, images -> ImageClickHandler(images as List<ImageFile>, image as ImageFile, viewerState).invoke(bounds as SourceRect) },
                            { image -> selectionMode.value = true; GalleryClickHandler(image, selectedIds, selectionMode, 1).invoke() },
                            context, selectedIds, pendingIds,
                        ),
                    )
                    // Shown only while selecting with at least one photo chosen. It slides in from
                    // below and out again by its own full height.
                    androidx.compose.animation.AnimatedVisibility(
                        visible = selectionMode.value && selectedIds.value.isNotEmpty(),
                        modifier = Modifier.align(Alignment.BottomCenter),
                        enter = slideInVertically { it },
                        exit = slideOutVertically { it },
                    ) {
                        // Receives the copy lambda, the move and delete callbacks, and the flags
                        // whose setting opens the picker (in copy or move mode) and the delete
                        // dialog.
                        AlbumActionBar(
                            isDark, copyImages, context, onMoveImages, onDeleteImages, copyMode, showAlbumPicker, showDeleteImages
                        ).invoke(this)
                    }
                }
            }
            // Composed after the Column in the same Box, so the viewer covers the whole screen.
            // Closing it clears viewerState.
            viewerState.value?.let { state ->
                ImagePage(
                    state, { viewerState.value = null }, Modifier, showHdrBadges, showMotionBadges, playMotionSound,
                    motionSoundVolume
                )
            }
        }

        if (showAlbumPicker.value) {
            // The album being viewed and hidden albums are not offered as targets.
            optionList(
                ArrayList(albumList.filter { it.id != id && !it.isHidden }),
                allImages,
                if (copyMode.value) "复制到图集" else "移动到图集",
                { target ->
                    showAlbumPicker.value = false
                    // This is the new-album row. The create dialog opens and the selection is
                    // kept, so after a name is given the picker comes back with the same photos
                    // still chosen.
                    if (target == null) {
                        showCreateDialog.value = true
                    } else {
                        // A copy leaves this album unchanged, so nothing is dimmed. A move dims
                        // the chosen photos until the next read clears pendingIds.
                        if (copyMode.value) copyImages(selectedIds.value.toList(), target)
                        else {
                            pendingIds.value = pendingIds.value + selectedIds.value
                            onMoveImages(selectedIds.value.toList(), target)
                        }
                        // Only a real target ends the selection: the selection is emptied,
                        // selection mode turns off, and the phone vibrates.
                        selectedIds.value = emptySet()
                        selectionMode.value = false
                        VibrationHelper.vibrate(context)
                    }
                },
                { showAlbumPicker.value = false },
                isDark,
            )
        }
        // With "删除前确认" off the photos go at once, as the dialog's confirm sends them.
        if (showDeleteImages.value && !SettingsStore.forContext(context).prefs.getBoolean("delete_confirm", true)) LaunchedEffect(Unit) {
            // Clearing the flag first takes this branch out of composition, so the deletion is
            // sent only once. The selection is passed as it stands.
            showDeleteImages.value = false
            onDeleteImages(selectedIds.value.toList())
        } else if (showDeleteImages.value) {
            // Confirm closes the dialog, sends the selected ids and vibrates. Dismissing only
            // closes it and keeps the selection.
            AlertDialog(
                onDismissRequest = { showDeleteImages.value = false },
                title = { ComposableSheetContent(isDark, 3)() },
                text = { TagActionComposable(selectedIds, 1, isDark).invoke(currentComposer, 0) },
                confirmButton = {
                    TextButton(onClick = {
                        showDeleteImages.value = false
                        onDeleteImages(selectedIds.value.toList())
                        VibrationHelper.vibrateMedium(context)
                    }) { ComposableLambdas(0x0C)(this) }
                },
                dismissButton = {
                    TextButton(onClick = { showDeleteImages.value = false }) { ComposableLambdas(0x0D)(this) }
                },
            )
        }
        // Confirming hides the album and then leaves the screen through onBack.
        if (showHideDialog.value) {
            AlertDialog(
                onDismissRequest = { showHideDialog.value = false },
                title = { ComposableSheetContent(isDark, 4)() },
                text = { AlbumDialogText(album, isDark, 0).invoke(currentComposer, 0) },
                confirmButton = {
                    AlbumButtonContent({ onHideAlbum(id); onBack() }, context, showHideDialog, 0).invoke(currentComposer, 0)
                },
                dismissButton = {
                    TextButton(onClick = { showHideDialog.value = false }) { ComposableLambdas(0x0F)(this) }
                },
            )
        }
        // The confirm lambda captures photos from this composition, so its emptiness check uses
        // the list the grid is showing.
        if (showDeleteAlbumDialog.value) {
            AlertDialog(
                onDismissRequest = { showDeleteAlbumDialog.value = false },
                title = { ComposableSheetContent(isDark, 5)() },
                text = { AlbumDialogText(album, isDark, 1).invoke(currentComposer, 0) },
                confirmButton = {
                    // Only an empty album goes; the view stays on one that still holds photos.
                    AlbumButtonContent({ onDeleteAlbum(id); if (photos.isEmpty()) onBack() }, context, showDeleteAlbumDialog, 1)
                        .invoke(currentComposer, 0)
                },
                dismissButton = {
                    TextButton(onClick = { showDeleteAlbumDialog.value = false }) { ComposableLambdas(0x11)(this) }
                },
            )
        }
        if (showEditDialog.value) {
            AlbumRepository.render(true, album.name, null, album.coverUri, coverChoices, { name, _, cover ->
                showEditDialog.value = false
                // Only what changed is sent. A new name goes to onRenameAlbum, and a new cover
                // goes to onUpdateAlbum as a copy that carries both the name and the cover.
                // Renaming "Trip" to "Trips" while keeping the cover calls onRenameAlbum alone.
                if (name != album.name) onRenameAlbum(id, name)
                if (cover != album.coverUri) onUpdateAlbum(album.copy(name = name, coverUri = cover))
            }, { showEditDialog.value = false })
        }
        if (showCreateDialog.value) {
            AlbumRepository.render(false, "", null, null, emptyList(), { name, _, _ ->
                showCreateDialog.value = false
                onCreateAlbum(name, null, null)
                // Reached from the picker's new-album row. The picker opens again after
                // onCreateAlbum, and the new album appears in it once the albums list it is built
                // from includes the album.
                showAlbumPicker.value = true
            }, { showCreateDialog.value = false })
        }
    }

    /**
     * One photo of the grid. A tap opens the photo, or toggles it while selecting; a long press starts
     * selecting with it.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic
    @Composable
    fun imageTile(
        image: ImageFile,
        isSelected: Boolean,
        selectionMode: Boolean,
        onPositioned: (LayoutCoordinates) -> Unit,
        onLongClick: () -> Unit,
        showHdrBadges: Boolean,
        showMotionBadges: Boolean,
        onClick: () -> Unit,
        onToggleSelection: () -> Unit,
    ) {
        // The tile is square, sized from its width, and onPositioned passes the tile's coordinates
        // to the caller after each layout. onLongClick fires whether or not selection is on.
        Box(
            Modifier.aspectRatio(1f)
                .onGloballyPositioned(onPositioned)
                .combinedClickable(
                    onClickLabel = image.displayName,
                    onLongClick = onLongClick,
                    onClick = if (selectionMode) onToggleSelection else onClick,
                )
        ) {
            // Cropped to fill the square. The faint grey background shows behind it whenever no
            // image is drawn.
            AsyncImage(
                model = image.uri,
                contentDescription = image.displayName,
                contentScale = ContentScale.Crop,
                modifier = Modifier.fillMaxSize().background(Color(0x22888888)),
            )
            // The check mark shows only while selecting. A 22dp box with 11dp corners makes a
            // circle, blue and ticked when selected, dark and empty when not.
            if (selectionMode) {
                Box(
                    Modifier.align(Alignment.TopEnd).padding(6.dp).size(22.dp)
                        .background(if (isSelected) Blue else Color(0x66000000), RoundedCornerShape(11.dp))
                        .border(1.5.dp, Color.White, RoundedCornerShape(11.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    if (isSelected) Icon(Icons.Filled.Check, "已选", Modifier.size(14.dp), tint = Color.White)
                }
            }
            // Badges sit at the bottom left and follow the two badge switches.
            MediaBadgeRow(
                mediaBadges(rememberImageFeatures(image, showHdrBadges, showMotionBadges), showHdrBadges, showMotionBadges),
                Modifier.align(Alignment.BottomStart).padding(4.dp)
            )
        }
    }

    /**
     * The album picker for moving (or copying) the selection: each target album with its photo count
     * selects that album's id; the last row selects null, a new album.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    @Composable
    fun optionList(
        items: ArrayList<*>,
        options: List<*>,
        title: String,
        onSelect: (Any?) -> Unit,
        onDismiss: () -> Unit,
        isDark: Boolean,
    ) {
        // The untyped lists are cast to albums and images, so elements of any other type fail when
        // their fields are read.
        val albums = items as List<Album>
        val images = options as List<ImageFile>
        val textColor = if (isDark) Color.White else Color.Black
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(title, fontWeight = FontWeight.Bold) },
            text = {
                LazyColumn(Modifier.heightIn(max = 360.dp)) {
                    // Rows are keyed by album id, so ids must be unique, because LazyColumn
                    // rejects two items with the same key.
                    items(albums, key = { it.id }) { album ->
                        val cover = album.coverUri ?: images.firstOrNull { it.bucketDisplayName == album.id }?.uri?.toString()
                        Row(
                            Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).clickable { onSelect(album.id) }
                                .padding(vertical = 8.dp, horizontal = 4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            AsyncImage(
                                model = cover, contentDescription = null, contentScale = ContentScale.Crop,
                                modifier = Modifier.size(40.dp).clip(RoundedCornerShape(8.dp)).background(Color(0x22888888)),
                            )
                            Spacer(Modifier.width(12.dp))
                            Text(album.name, color = textColor, fontSize = 16.sp, modifier = Modifier.weight(1f))
                            // Shows the album's stored imageCount, not a count taken from images.
                            Text("${album.imageCount}", color = Grey, fontSize = 13.sp)
                        }
                    }
                    // Always the last row, after every album. It selects null, which AlbumScreen
                    // answers with the create dialog.
                    item {
                        Text(
                            "+ 新建图集", color = Blue, fontSize = 16.sp,
                            modifier = Modifier.fillMaxWidth().clickable { onSelect(null) }.padding(vertical = 12.dp, horizontal = 4.dp),
                        )
                    }
                }
            },
            confirmButton = {},
            dismissButton = { TextButton(onClick = onDismiss) { Text("取消", color = Grey) } },
        )
    }
}
