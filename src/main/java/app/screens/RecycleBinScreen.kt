/*
 * Shows the recycle bin by forwarding the albums, coroutine scope, repository, deleter, permission
 * callback, the three image-list states and the badge and sound settings to AlbumListContent, then
 * running the body it returns. Deleting or restoring images changes recycleBinImages, allImages
 * and deckImages in place, so the other screens that share these holders see the result.
 */
package app.screens

import android.content.IntentSender
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import app.album.ImageDeleter
import app.album.ImageRepository
import app.navigation.AppScreen
import app.ui.AlbumListContent
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope

/** The recycle bin as TabulaApp shows it; the body is AlbumListContent. */
@Composable
fun RecycleBinScreen(
    albums: State<List<Album>>,
    coroutineScope: CoroutineScope,
    imageRepository: ImageRepository,
    imageDeleter: ImageDeleter,
    onRequestDeletePermission: (IntentSender, (Boolean) -> Unit) -> Unit,
    recycleBinImages: MutableState<List<ImageFile>>,
    allImages: MutableState<List<ImageFile>>,
    deckImages: MutableState<List<ImageFile>>,
    currentScreen: MutableState<AppScreen>,
    showHdrBadges: MutableState<Boolean>,
    showMotionBadges: MutableState<Boolean>,
    playMotionSound: MutableState<Boolean>,
    motionSoundVolume: MutableIntState,
) {
    // onRequestDeletePermission is passed on untouched. The body decides when the system asks the
    // user to confirm a deletion, and the Boolean it passes back reports the answer.
    AlbumListContent(
        albums, coroutineScope, imageRepository, imageDeleter, onRequestDeletePermission, recycleBinImages,
        allImages, deckImages, currentScreen, showHdrBadges, showMotionBadges, playMotionSound, motionSoundVolume,
    ).invoke(currentComposer, 0)
}
