/*
 * Builds the settings home screen from five grouped sections and a privacy-policy link, with three
 * choice dialogs drawn over it. Theme mode, top display and recommend mode are each read once from
 * the SettingsStore into remembered state, and each is paired with a remembered flag that opens
 * its dialog. The section contents receive both state objects, and each dialog is built from
 * SettingsChoiceLambda using the same pair, told apart by its last argument: 0, 1 or 2. The
 * JvmName and JvmMultifileClass annotations merge this file's top-level functions with those of
 * the other SettingCard files into one JVM facade class.
 */
@file:JvmName("SettingCard")
@file:JvmMultifileClass

package app.ui.screens2

import androidx.compose.foundation.ScrollState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import app.settings.SettingsStore
import app.settings.SortMode
import app.settings.ThemeMode
import app.theme.AppColors
import app.theme.DarkThemeLocal

/**
 * The settings home: theme and top display, the entries to the other settings screens, the
 * statistics rows (library and bin counts) and about/support. Several of TabulaApp's settings are
 * handed through but edited on their own screens.
 */
@Composable
fun settingsScreen(
    settings: SettingsStore,
    photoCount: Int,
    trashCount: Int,
    onThemeChange: (ThemeMode) -> Unit,
    onBatchSizeChange: (Int) -> Unit,
    onTopDisplayChange: (SortMode) -> Unit,
    showHdrBadges: Boolean,
    showMotionBadges: Boolean,
    playMotionSound: Boolean,
    motionSoundVolume: Int,
    hapticEnabled: Boolean,
    hapticStrength: Int,
    swipeHapticsEnabled: Boolean,
    onShowHdrBadgesChange: (Boolean) -> Unit,
    onShowMotionBadgesChange: (Boolean) -> Unit,
    onPlayMotionSoundChange: (Boolean) -> Unit,
    onMotionSoundVolumeChange: (Int) -> Unit,
    onHapticEnabledChange: (Boolean) -> Unit,
    onHapticStrengthChange: (Int) -> Unit,
    onSwipeHapticsChange: (Boolean) -> Unit,
    onAbout: () -> Unit,
    onBack: () -> Unit,
    onStatistics: () -> Unit,
    onExtraEntry: (() -> Unit)?,
    onRecommendModeChange: () -> Unit,
    fluidCloudEnabled: Boolean,
    onFluidCloudEnabledChange: (Boolean) -> Unit,
    onVibrationSound: () -> Unit,
    onDisplaySettings: () -> Unit,
    onLab: () -> Unit,
    onSupport: () -> Unit,
    onReminderSettings: () -> Unit,
    albumCount: Int,
    extraAlbumCount: Int,
    onAlbumTags: () -> Unit,
    onPrivacyPolicy: () -> Unit,
    onTutorial: () -> Unit,
    scrollState: ScrollState
) {
    val context = LocalContext.current
    val dark = DarkThemeLocal.current
    // The destructuring is positional: the first four components of settingsPalette() become
    // background, surface, content and muted, in that order.
    val (background, surface, content, muted) = settingsPalette()
    // remember has no keys here, so the store is read only on the first composition. A change
    // written to the store elsewhere does not reach these states while the screen stays composed.
    val themeMode = remember { mutableStateOf(settings.getThemeMode()) }
    val themeDialog = remember { mutableStateOf(false) }
    val topDisplay = remember { mutableStateOf(settings.getSortMode()) }
    val topDisplayDialog = remember { mutableStateOf(false) }
    val recommendMode = remember { mutableStateOf(settings.getRecommendMode()) }
    val recommendDialog = remember { mutableStateOf(false) }

    // The caller supplies scrollState, so the scroll position lasts as long as the caller keeps
    // that object.
    SettingsPage("设置", background, content, 20, onBack, scrollState) {
        SettingsGroup(surface) {
            // The content receives the MutableState objects themselves, not their values, so it
            // shares them with the dialogs declared after the page.
            ThemeSettingsContent(content.packed, muted.packed, context, dark, themeMode, themeDialog, topDisplay, topDisplayDialog)
                .compose()
        }
        SettingsGroup(surface) {
            SettingsListContent(
                content.packed, muted.packed, context, onDisplaySettings, dark, null, onAlbumTags, onReminderSettings,
                onVibrationSound, onTutorial, recommendMode, recommendDialog, albumCount, extraAlbumCount
            ).compose()
        }
        SettingsGroup(surface) {
            // Unlike its neighbours, this entry takes Color values rather than packed longs, and
            // it is invoked directly instead of through compose().
            SettingsEntryContent(content, muted, context, onLab)()
        }
        SettingsGroup(surface) {
            SettingsStatsSection(content.packed, muted.packed, context, onStatistics, dark, photoCount, trashCount).compose()
        }
        SettingsGroup(surface) {
            // Only the about section also receives the accent colour, as its first argument.
            SettingsAboutSection(AppColors.accent.packed, content.packed, muted.packed, context, onAbout, dark, onSupport)
                .compose()
        }
        // align with a horizontal Alignment is the ColumnScope modifier, so SettingsPage lays its
        // content out in a column.
        TextButton(onClick = onPrivacyPolicy, modifier = Modifier.align(Alignment.CenterHorizontally)) {
            Text("隐私政策", color = muted, fontSize = 13.sp)
        }
    }

    // The dialogs are composed after the page, outside its scroll. While a flag is false its
    // dialog is not composed at all.
    if (themeDialog.value) {
        ChoiceDialog(
            "主题模式", surface, content, themeDialog,
            SettingsChoiceLambda(AppColors.accent.packed, content.packed, settings, onThemeChange, themeMode, themeDialog, 0)
        )
    }
    if (topDisplayDialog.value) {
        ChoiceDialog(
            "顶部显示", surface, content, topDisplayDialog,
            SettingsChoiceLambda(AppColors.accent.packed, content.packed, settings, onTopDisplayChange, topDisplay, topDisplayDialog, 1)
        )
    }
    // The last argument selects the option set: 0 for theme, 1 for top display and 2 for recommend
    // mode. Unlike the other two, this change callback takes no value.
    if (recommendDialog.value) {
        ChoiceDialog(
            "推荐模式", surface, content, recommendDialog,
            SettingsChoiceLambda(AppColors.accent.packed, content.packed, settings, onRecommendModeChange, recommendMode, recommendDialog, 2)
        )
    }
}
