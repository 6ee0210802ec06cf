/*
 * Forwards all seven arguments, unchanged and in order, to AlbumListContent, which draws the list
 * and its actions. No state, layout or effect is added here, so any change in behaviour belongs in
 * that body.
 */
package app.screens

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.album.AlbumManager
import app.navigation.AppScreen
import app.settings.SettingsStore
import app.ui.AlbumListContent
import com.drameza.v3.data.model.Album
import kotlinx.coroutines.CoroutineScope

/** Album tag management (HIDDEN_ALBUMS); [albumOrder] is the album metadata version, read as the refresh key. */
@Composable
fun AlbumSettingsScreen(
    preferences: SettingsStore,
    coroutineScope: CoroutineScope,
    albumManager: AlbumManager,
    context: Context,
    albumOrder: State<Int>,
    albums: State<List<Album>>,
    currentScreen: MutableState<AppScreen>
) {
    AlbumListContent(preferences, coroutineScope, albumManager, context, albumOrder, albums, currentScreen)
}
