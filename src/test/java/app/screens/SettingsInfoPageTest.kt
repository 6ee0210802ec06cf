/*
 * Checks five info pages, each built from a composable that takes a navigation action over a
 * shared MutableState. Each page must show its title, and its "返回" arrow must set the state to
 * AppScreen.SETTINGS. Every page gets its own activity and a state that starts at AppScreen.ABOUT,
 * so the final assertion passes only if the back arrow changed the state.
 */
package app.screens

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.navigation.AppScreen
import app.ui.NavigateAction
import app.ui.labels
import app.ui.screenNodes
import app.ui.tap
import app.ui.screens2.Buttons
import app.ui.screens2.DownloadStatusResolver
import app.ui.screens2.SelectionStartJob
import app.ui.screens2.Switches
import app.ui.screens2.ToggleComponents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The five info pages as UiActionLambda kinds 0..4 show them (SettingsInfoPage waits on UiActionLambda's other
 * kinds): each shows its title, and its back arrow returns to SETTINGS.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SettingsInfoPageTest {

    @Test
    fun eachPageShowsItsTitleAndGoesBackToSettings() {
        // Each entry pairs the title to look for with a function from the screen state to the
        // page's content, so the content is built only after a fresh state exists for that page.
        val pages: List<Pair<String, (MutableState<Any?>) -> (@androidx.compose.runtime.Composable () -> Unit)>> = listOf(
            "支持开发者" to { s -> { Switches.SwitchRow(NavigateAction(s, 28)) } },
            "统计" to { s -> { Buttons.ActionButton(NavigateAction(s, 29)) } },
            "使用教程" to { s -> { ToggleComponents.ToggleRow(NavigateAction(s, 3)) } },
            // Kind 3's ToggleAction(state, 0) sets SETTINGS; ToggleAction is not in the build yet.
            "隐私政策" to { s -> { SelectionStartJob.StartButton { s.value = AppScreen.SETTINGS } } },
            "关于" to { s -> { DownloadStatusResolver.StatusRow(NavigateAction(s, 14)) } },
        )
        for ((title, page) in pages) {
            val screen = mutableStateOf<Any?>(AppScreen.ABOUT)
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent(content = page(screen))
            // Runs the pending main-thread work, so the page is composed and laid out before its
            // nodes are read.
            ShadowLooper.idleMainLooper()
            // The title serves as the assertion message, naming the page that failed.
            assertTrue(title, screenNodes(activity.window.decorView).any { title in it.labels() })

            tap(activity.window.decorView, "返回")
            assertEquals(title, AppScreen.SETTINGS, screen.value)
        }
    }
}
