/*
 * Passes every state holder it receives, unchanged and in parameter order, to a MainScreenContent
 * object, and composes it in place with currentComposer. The deck's behaviour lives in that body,
 * and this function adds nothing to it. Because the call is purely positional, adding, removing or
 * moving a parameter here means making the same change at the same position in MainScreenContent.
 */
package app.screens

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import app.album.AlbumCoverProvider
import app.album.AlbumManager
import app.album.AlbumRepository
import app.album.RecommendationEngine
import app.navigation.AppScreen
import app.settings.ButtonStyle
import app.settings.FilterMode
import app.settings.ItemStyle
import app.settings.SettingsStore
import app.settings.SortMode
import app.ui.MainScreenContent
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope

/**
 * The swipe deck (AppScreen.DECK): the state holders TabulaApp passes, in its order, handed to the
 * screen body MainScreenContent. The body reads position 13 as the top-bar display (SortMode) and
 * position 21 as the card shape (FilterMode).
 */
@Composable
fun DeckScreen(
    preferences: SettingsStore,
    recommendationEngine: RecommendationEngine,
    coroutineScope: CoroutineScope,
    imageRepository: AlbumRepository,
    albumManager: AlbumManager,
    albums: State<List<Album>>,
    context: Context,
    albumCoverProvider: AlbumCoverProvider,
    deckImages: MutableState<List<ImageFile>>,
    allImages: MutableState<List<ImageFile>>,
    batchSize: MutableIntState,
    isLoading: MutableState<Boolean>,
    topBarDisplay: MutableState<SortMode>,
    unsortedImages: MutableState<List<ImageFile>>,
    deckRefreshKey: MutableIntState,
    showHdrBadges: MutableState<Boolean>,
    showMotionBadges: MutableState<Boolean>,
    playMotionSound: MutableState<Boolean>,
    motionSoundVolume: MutableIntState,
    swipeHapticsEnabled: MutableState<Boolean>,
    cardShape: MutableState<FilterMode>,
    swipeStyle: MutableState<ButtonStyle>,
    tagSelectionMode: MutableState<ItemStyle>,
    tagsPerRow: MutableIntState,
    tagSwitchSpeed: MutableFloatState,
    sourceDeletionRequested: MutableState<Boolean>,
    isProcessing: MutableState<Boolean>,
    quickActionEnabled: MutableState<Boolean>,
    quickActionButtonX: MutableFloatState,
    quickActionButtonY: MutableFloatState,
    albumCovers: MutableState<out List<Any>>,
    showAlbumPicker: MutableState<Boolean>,
    pendingAlbumAction: MutableState<Album?>,
    pendingSourceImages: MutableState<List<ImageFile>>,
    recycleBinImages: MutableState<List<ImageFile>>,
    currentScreen: MutableState<AppScreen>,
    selectedAlbum: MutableState<String?>,
    selectedImage: MutableState<*>,
    fluidCloudEnabled: MutableState<Boolean>,
    systemAlbums: MutableState<List<Album>>,
    showSourceDeletionDialog: MutableState<Boolean>
) {
    // Many neighbours share a type, so a swapped pair still builds but passes the wrong state.
    // batchSize, deckRefreshKey, motionSoundVolume and tagsPerRow are all MutableIntState, and
    // tagSwitchSpeed, quickActionButtonX and quickActionButtonY are MutableFloatState. deckImages,
    // allImages, unsortedImages, pendingSourceImages and recycleBinImages are all
    // MutableState<List<ImageFile>>, and most flags are MutableState<Boolean>. Holders with a type
    // of their own, such as swipeStyle or tagSelectionMode, are the only ones a misplaced argument
    // cannot silently stand in for.
    MainScreenContent(
        preferences, recommendationEngine, coroutineScope, imageRepository, albumManager, albums, context,
        albumCoverProvider, deckImages, allImages, batchSize, isLoading, topBarDisplay, unsortedImages,
        deckRefreshKey, showHdrBadges, showMotionBadges, playMotionSound, motionSoundVolume,
        swipeHapticsEnabled, cardShape, swipeStyle, tagSelectionMode, tagsPerRow, tagSwitchSpeed,
        sourceDeletionRequested, isProcessing, quickActionEnabled, quickActionButtonX, quickActionButtonY,
        albumCovers, showAlbumPicker, pendingAlbumAction, pendingSourceImages, recycleBinImages,
        currentScreen, selectedAlbum, selectedImage, fluidCloudEnabled, systemAlbums,
        showSourceDeletionDialog
    ).invoke(currentComposer, 0)
}
