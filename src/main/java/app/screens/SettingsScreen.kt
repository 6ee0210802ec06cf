/*
 * Shows the settings home by passing nineteen values to TabulaAppContent and running the body it
 * returns. These are the store, the theme callback, the scroll state, the shared image lists,
 * every display and feedback setting, the refresh key and the album counts. The settings are
 * shared MutableState objects, so a change made here reaches the deck and the other screens
 * directly. The scroll state comes from the caller, so the position survives leaving and reopening
 * the page.
 */
package app.screens

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import app.navigation.AppScreen
import app.settings.SettingsStore
import app.settings.SortMode
import app.settings.ThemeMode
import app.ui.TabulaAppContent
import com.drameza.v3.data.model.ImageFile

/** The settings home (AppScreen.SETTINGS); its body is TabulaAppContent. */
@Composable
fun SettingsScreen(
    preferences: SettingsStore,
    onThemeChange: (ThemeMode) -> Unit,
    scrollState: ScrollState,
    allImages: MutableState<List<ImageFile>>,
    recycleBinImages: MutableState<List<ImageFile>>,
    batchSize: MutableIntState,
    cardStyle: MutableState<SortMode>,
    showHdrBadges: MutableState<Boolean>,
    showMotionBadges: MutableState<Boolean>,
    playMotionSound: MutableState<Boolean>,
    motionSoundVolume: MutableIntState,
    hapticEnabled: MutableState<Boolean>,
    hapticStrength: MutableIntState,
    swipeHapticsEnabled: MutableState<Boolean>,
    currentScreen: MutableState<AppScreen>,
    deckRefreshKey: MutableIntState,
    fluidCloudEnabled: MutableState<Boolean>,
    shownAlbumCount: State<Int>,
    blockedAlbumCount: State<Int>
) {
    // The argument order must match TabulaAppContent exactly. Many neighbours share a type, such
    // as the MutableIntState and Boolean states, so a swap compiles but rebinds a setting.
    TabulaAppContent(
        preferences, onThemeChange, scrollState, allImages, recycleBinImages, batchSize, cardStyle, showHdrBadges,
        showMotionBadges, playMotionSound, motionSoundVolume, hapticEnabled, hapticStrength, swipeHapticsEnabled,
        currentScreen, deckRefreshKey, fluidCloudEnabled, shownAlbumCount, blockedAlbumCount
    ).invoke(currentComposer, 0)
}
