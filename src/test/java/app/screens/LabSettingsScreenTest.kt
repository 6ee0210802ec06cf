package app.screens

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.navigation.AppScreen
import app.settings.ItemStyle
import app.settings.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LabSettingsScreenTest {

    @Test
    fun tagSelectionModePersistsAndBackReturnsToSettings() {
        val settings = SettingsStore(RuntimeEnvironment.getApplication())
        val tagSelectionMode = mutableStateOf(ItemStyle.SWIPE_AUTO)
        val currentScreen = mutableStateOf(AppScreen.LAB)
        val screen = ScreenDriver {
            LabSettingsScreen(
                settings, false, {}, mutableStateOf(false), tagSelectionMode,
                mutableFloatStateOf(settings.prefs.getFloat("tag_switch_speed", 1.0f)),
                mutableIntStateOf(settings.prefs.getInt("tags_per_row", 7)), currentScreen
            )
        }

        screen.tap("弹层列表选择")

        assertEquals(ItemStyle.LIST_POPUP, tagSelectionMode.value)
        assertEquals("LIST_POPUP", settings.prefs.getString("tag_selection_mode", null))

        screen.tap("返回")
        assertEquals(AppScreen.SETTINGS, currentScreen.value)
    }
}
