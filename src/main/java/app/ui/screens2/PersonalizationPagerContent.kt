/*
 * Renders one settings section for each pager page from 0 to 4. Each shown value is paired with a
 * SettingsToggleHandler built from the settings store, the matching MutableState and a number.
 * Pages 0 to 3 each show a single mode section. Page 4 shows the three boolean toggles together,
 * and any other page number renders nothing.
 */
package app.ui.screens2

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.settings.FilterMode
import app.settings.RecommendMode
import app.settings.ButtonStyle
import app.settings.SortMode
import app.settings.SettingsStore
import app.ui.SettingsToggleHandler

@Composable
fun PagerScope.PersonalizationPagerContent(
    page: Int,
    token: SettingsStore,
    sortMode: MutableState<SortMode>,
    filterMode: MutableState<FilterMode>,
    buttonStyle: MutableState<ButtonStyle>,
    recommendMode: MutableState<RecommendMode>,
    onlyImage: MutableState<Boolean>,
    includeVideo: MutableState<Boolean>,
    sortGif: MutableState<Boolean>,
) {
    when (page) {
        0 -> {
            // The handler is remembered with token as its only key, so it is rebuilt only when the
            // store changes. Until then it keeps the MutableState it captured at creation, even if
            // a different instance is passed in later.
            val onSortMode = remember(token) { SettingsToggleHandler(token, sortMode, 20) }
            SettingsComposables.SortModeSection(sortMode.value, onSortMode)
        }
        1 -> {
            val onFilterMode = remember(token) { SettingsToggleHandler(token, filterMode, 21) }
            SettingsComposables.FilterModeSection(filterMode.value, onFilterMode)
        }
        2 -> {
            val onButtonStyle = remember(token) { SettingsToggleHandler(token, buttonStyle, 22) }
            SettingsComposables.ButtonStyleSection(buttonStyle.value, onButtonStyle)
        }
        3 -> {
            val onRecommend = remember(token) { SettingsToggleHandler(token, recommendMode, 23) }
            SettingsComposables.RecommendModeSection(recommendMode.value, onRecommend)
        }
        4 -> {
            // Each toggle gets its own remembered handler, so the three callbacks keep the same
            // identity across recompositions.
            val onOnlyImage = remember(token) { SettingsToggleHandler(token, onlyImage, 17) }
            val onIncludeVideo = remember(token) { SettingsToggleHandler(token, includeVideo, 18) }
            val onSortGif = remember(token) { SettingsToggleHandler(token, sortGif, 19) }
            SettingsComposables.ToggleSettings(
                onlyImage = onlyImage.value,
                includeVideo = includeVideo.value,
                sortGif = sortGif.value,
                onOnlyImageChange = onOnlyImage,
                onIncludeVideoChange = onIncludeVideo,
                onSortGifChange = onSortGif,
            )
        }
    }
}
