package app.screens

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.navigation.AppScreen
import app.ui.NavigateAction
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

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        fun find(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        val all = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) {
            all += node
            node.children.forEach(::walk)
        }
        walk(find(activity.window.decorView)!!.semanticsOwner.rootSemanticsNode)
        return all
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    @Test
    fun eachPageShowsItsTitleAndGoesBackToSettings() {
        val pages: List<Pair<String, (MutableState<Any?>) -> (@androidx.compose.runtime.Composable () -> Unit)>> = listOf(
            "支持开发者" to { s -> { Switches.SwitchRow(NavigateAction(s, 28)) } },
            "统计" to { s -> { Buttons.ActionButton(NavigateAction(s, 29)) } },
            "使用教程" to { s -> { ToggleComponents.ToggleRow(NavigateAction(s, 3)) } },
            "隐私政策" to { s -> { SelectionStartJob.StartButton { s.value = AppScreen.SETTINGS } } },
            "关于" to { s -> { DownloadStatusResolver.StatusRow(NavigateAction(s, 14)) } },
        )
        for ((title, page) in pages) {
            val screen = mutableStateOf<Any?>(AppScreen.ABOUT)
            val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            activity.setContent(content = page(screen))
            ShadowLooper.idleMainLooper()
            val shown = nodes(activity)
            assertTrue(title, shown.any { title in texts(it) })

            val back = shown.first { "返回" in texts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
            back.config[SemanticsActions.OnClick].action!!.invoke()
            ShadowLooper.idleMainLooper()
            assertEquals(title, AppScreen.SETTINGS, screen.value)
        }
    }
}
