/*
 * Two composables connect screen state to screens. ScreenContentComposable loads images for the
 * bucket path held in query and feeds them to SystemAlbumViewScreen. AlbumListContent reads the
 * excluded album ids and builds remembered callbacks for AlbumListScreen. Each callback is
 * remembered against the scope, repository or context it captures, so recomposition reuses it.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.album.AlbumManager
import app.settings.SettingsStore
import app.ui.components.AlbumListScreen
import app.ui.screens2.SystemAlbumViewScreen
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope

@Composable
fun ScreenContentComposable(context: Context, query: androidx.compose.runtime.MutableState<String?>, dialogState: androidx.compose.runtime.MutableState<app.navigation.AppScreen>, selectedState: androidx.compose.runtime.MutableState<Boolean>, dismissedState: androidx.compose.runtime.MutableState<Boolean>, editModeState: androidx.compose.runtime.MutableState<Boolean>, countState: androidx.compose.runtime.MutableIntState ){
    // Reset the loaded images whenever the query changes
    val thumbnails = remember(query.value) { mutableStateOf(emptyList<ImageFile>()) }
    // Keyed on query.value, the effect cancels the running load and starts a new one whenever the
    // path changes. The thumbnails state is recreated under the same key, so a late result from
    // the old load lands in a discarded state.
    LaunchedEffect(query.value) {
        SystemBucketLoader(
            bucketPathState = query,
            systemBucketsState = thumbnails,
            context = context
        ).invoke(this)
    }
    // A null query shows an empty title.
    SystemAlbumViewScreen(
        title = query.value ?: "",
        images = thumbnails.value,
        onNavigateBack = remember { NavigateAction(dialogState, 4) },
        showHdr = selectedState.value,
        showMotion = dismissedState.value,
        showDetails = editModeState.value,
        viewerMode = countState.intValue
    )
}

@Composable
fun AlbumListContent(settings: SettingsStore, scope: CoroutineScope, repository: AlbumManager, context: Context, refreshKey: androidx.compose.runtime.State<Int>, items: androidx.compose.runtime.State<List<Album>>, dialogState: androidx.compose.runtime.MutableState<app.navigation.AppScreen> ){
    // getExcludedAlbumIds runs during composition, and again only when refreshKey changes, so
    // callers bump that key to show new exclusions.
    val excludedIds = remember(refreshKey.value) { repository.getExcludedAlbumIds() }
    val onItem = remember(scope, repository) { AlbumActionDispatcher2(scope, repository, 3) }
    val onFirstToggle = remember(scope, repository) { AlbumActionDispatcher(scope, repository, 1) }
    val onSecondToggle = remember(scope, repository) { AlbumActionDispatcher(scope, repository, 2) }
    val onContextAction = remember(context) { ContextCallback(context, 0) }
    val onCommand = remember(scope, repository) { AlbumCommandCallback(scope, repository, 2) }
    // Remembered without keys, so it keeps the dialogState from the first composition.
    val onClose = remember { NavigateAction(dialogState, 15) }
    AlbumListScreen(
        items.value,
        excludedIds,
        settings,
        onItem,
        onFirstToggle,
        onSecondToggle,
        onContextAction,
        onCommand,
        onClose
    )
}
