package app.screens

import android.net.Uri
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.navigation.AppScreen
import app.settings.SettingsStore
import app.settings.ThemeMode
import com.drameza.v3.data.model.ImageFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsScreenTest {

    private fun image(id: Long) = ImageFile(id, Uri.parse("content://media/external/images/media/$id"), "$id.jpg", id, 1L, 3, 4, "Camera")

    @Test
    fun themeChoiceIsStoredAndHandedToTheApp() {
        val settings = SettingsStore(RuntimeEnvironment.getApplication())
        val appliedThemes = mutableListOf<ThemeMode>()
        val currentScreen = mutableStateOf(AppScreen.SETTINGS)
        val screen = ScreenDriver {
            SettingsScreen(
                settings, { appliedThemes += it }, rememberScrollState(),
                mutableStateOf(listOf(image(1), image(2), image(3))), mutableStateOf(listOf(image(4))),
                mutableIntStateOf(15), mutableStateOf(settings.getSortMode()), mutableStateOf(true), mutableStateOf(true),
                mutableStateOf(true), mutableIntStateOf(100), mutableStateOf(true), mutableIntStateOf(70),
                mutableStateOf(true), currentScreen, mutableIntStateOf(0), mutableStateOf(false),
                mutableStateOf(0), mutableStateOf(0)
            )
        }
        // The statistics rows count the library and the bin.
        assertTrue(screen.hasText("3 张"))
        assertTrue(screen.hasText("1 项"))
        assertTrue(screen.hasText("跟随系统"))

        screen.tap("主题模式")
        screen.tap("深色模式")

        assertEquals(listOf(ThemeMode.DARK), appliedThemes)
        assertEquals(ThemeMode.DARK, settings.getThemeMode())
        assertTrue(screen.hasText("深色"))
        assertFalse(screen.hasText("深色模式"))

        screen.tap("振动与声音")
        assertEquals(AppScreen.VIBRATION_SOUND, currentScreen.value)
    }
}
