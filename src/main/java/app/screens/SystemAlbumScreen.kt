/*
 * Shows the albums the tag bar leaves out by passing the context, album list, image list,
 * selected-album state and navigation state to ScreenContent and running its body.
 */
package app.screens

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import app.navigation.AppScreen
import app.ui.ScreenContent
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile

/** OTHER_ALBUMS: the albums the tag bar leaves out, with covers and counts (body: [ScreenContent] kind 0). */
@Composable
fun SystemAlbumScreen(
    context: Context,
    systemAlbums: MutableState<List<Album>>,
    allImages: MutableState<List<ImageFile>>,
    selectedAlbum: MutableState<String?>,
    currentScreen: MutableState<AppScreen>
) {
    // selectedAlbum and currentScreen are how the body opens an album: it sets the id and then
    // switches screen.
    ScreenContent(context, systemAlbums, allImages, selectedAlbum, currentScreen).invoke(currentComposer, 0)
}
