/*
 * Builds an AlbumActions object from its fourteen arguments and calls it at once with the current
 * composer, so that body is composed as part of this function. No state, effect or layout is added
 * here.
 */
package app.screens

import android.content.Context
import android.content.IntentSender
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import app.album.AlbumManager
import app.album.ContentResolverHolder
import app.navigation.AppScreen
import app.ui.AlbumActions
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope

/** ALBUM_VIEW: one album's photos and its menu; the body is [AlbumActions]. */
@Composable
fun AlbumViewScreen(
    albumManager: AlbumManager,
    coroutineScope: CoroutineScope,
    context: Context,
    imageDeleter: ContentResolverHolder,
    onRequestDeletePermission: (IntentSender, (Boolean) -> Unit) -> Unit,
    albums: State<List<Album>>,
    allImages: MutableState<List<ImageFile>>,
    currentScreen: MutableState<AppScreen>,
    selectedAlbum: MutableState<String?>,
    showHdrBadges: MutableState<Boolean>,
    showMotionBadges: MutableState<Boolean>,
    playMotionSound: MutableState<Boolean>,
    motionSoundVolume: MutableIntState,
    deckImages: MutableState<List<ImageFile>>,
) {
    // The order must match AlbumActions' constructor. Three neighbouring MutableState<Boolean>
    // flags share a type, and so do the two MutableState<List<ImageFile>> lists, so a swap of
    // either would still build and pass the wrong state.
    AlbumActions(
        albumManager, coroutineScope, context, imageDeleter, onRequestDeletePermission, albums, allImages,
        currentScreen, selectedAlbum, showHdrBadges, showMotionBadges, playMotionSound, motionSoundVolume,
        deckImages
    ).invoke(currentComposer, 0)
}
