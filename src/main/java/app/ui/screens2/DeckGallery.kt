/*
 * Shows the deck's gallery mode. The album list is split in two by whether an album's id is one of
 * AlbumManager's metadata keys: the app's own albums and the rest. Both lists go to
 * AlbumCountHeader's list, under a title row that has a refresh action. A local flag shows the
 * name dialog over the screen until a name is given or the dialog is dismissed.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.album.AlbumManager
import app.permissions.KeyedSelectState
import app.theme.DarkThemeLocal
import app.ui.components.AlbumCountHeader
import app.ui.components.LocalAlbumOrder
import app.ui.components.AlbumRepository
import com.drameza.v3.data.model.Album

/**
 * The names of the app's own albums (those with AlbumManager metadata, i.e. folders under
 * Pictures/Tabula/); the other buckets are the system's.
 */
@Composable
internal fun appAlbumNames(): Set<String> =
    AlbumManager.getInstance(LocalContext.current).metadataState.collectAsState().value.keys

/**
 * The deck's gallery mode: the header (title, library refresh) over the categorised gallery
 * (AlbumCountHeader.AlbumList): the app's albums with their covers and counts as a list or a grid (a tap
 * opens the album view), the "+" item while there is none (the name dialog creates one), then the card of
 * the other albums (a tap opens them).
 */
@Composable
internal fun DeckGallery(
    albums: List<Album>,
    onOpenAlbum: (Album) -> Unit,
    onOpenOtherAlbums: (Any?) -> Unit,
    onRefreshLibrary: () -> Unit,
    onCreateAlbum: (String, Long?, String?) -> Unit,
    onAlbumCommand: (Any?) -> Unit,
    modifier: Modifier,
) {
    val dark = DarkThemeLocal.current
    // AlbumCountHeader takes colours as Long values. Color.value is the colour packed into a
    // ULong, and toLong keeps its bits, so each colour is passed as its raw value.
    val textColor = (if (dark) Color.White else Color.Black).value.toLong()
    val cardColor = (if (dark) Color(0xFF1C1C1E) else Color.White).value.toLong()
    // The metadata is collected as state, so adding or removing an app album's metadata recomposes
    // this screen and moves the album from one list to the other.
    val names = appAlbumNames()
    // Hidden albums go into neither list. For example, a visible album whose id is a metadata key
    // lands in mine, and one whose id is not lands in others.
    val mine = albums.filter { it.id in names && !it.isHidden }
    val others = albums.filter { it.id !in names && !it.isHidden }
    // Its callbacks do nothing and its selected set is always empty, so nothing in this list is
    // ever selected.
    val selectState = remember { KeyedSelectState({}, {}, { emptySet() }, {}, {}) }
    val creating = remember { mutableStateOf(false) }
    Column(modifier) {
        Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.weight(1f)) { AlbumCountHeader.HeaderTitle("我的图集", "", textColor, Color.Gray.value.toLong()) }
            AlbumCountHeader.HeaderAction(onRefreshLibrary, textColor, Color.Transparent.value.toLong(), true)
        }
        CompositionLocalProvider(LocalAlbumOrder provides onAlbumCommand) {
            // A tap on the other-albums card passes the others list built above, and the "+" item
            // only sets creating.
            AlbumCountHeader.AlbumList(
                mine, others, emptyMap(), onOpenAlbum, {}, { onOpenOtherAlbums(others) }, false, emptySet(), {},
                { creating.value = true }, selectState, {}, textColor, cardColor, dark, rememberLazyListState()
            )
        }
    }
    if (creating.value) {
        // The dialog closes itself before reporting. Only the name is passed on, with no bucket id
        // and no path.
        AlbumRepository.render(false, "", null, null, emptyList(), { name, _, _ ->
            creating.value = false
            onCreateAlbum(name, null, null)
        }, { creating.value = false })
    }
}
