package app.screens

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.navigation.AppScreen
import app.settings.SettingsStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DisplaySettingsScreenTest {

    @Test
    fun batchSizeChoiceIsWhatTheDeckReads() {
        val settings = SettingsStore(RuntimeEnvironment.getApplication())
        // As TabulaApp builds it; the deck gets this state.
        val batchSize = mutableIntStateOf(settings.prefs.getInt("batch_size", 15))
        val screen = ScreenDriver {
            DisplaySettingsScreen(
                settings, batchSize, mutableStateOf(true), mutableStateOf(true), mutableStateOf(settings.getFilterMode()),
                mutableStateOf(settings.getButtonStyle()), mutableStateOf(false), mutableFloatStateOf(0.7f),
                mutableFloatStateOf(0.55f), mutableStateOf(AppScreen.DISPLAY_SETTINGS)
            )
        }
        assertTrue(screen.hasText("15 张"))

        screen.tap("每组显示数量")
        screen.tap("30 张")

        assertEquals(30, batchSize.intValue)
        assertEquals(30, settings.prefs.getInt("batch_size", 15))
        assertTrue(screen.hasText("30 张"))
    }
}
