/*
 * Supplies page content for the tutorial pager. invoke maps the page index to one of four page
 * composables on ToggleComponents and passes the same colours and theme flag to each.
 */
package app.ui.screens2

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class TutorialPagerContent(
    private val backgroundColor: Color,
    private val titleColor: Color,
    private val bodyColor: Color,
    private val accentColor: Color,
    private val isDarkTheme: Boolean
) : @Composable (PagerScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: PagerScope, index: Int) {
        val components = ToggleComponents
        // Only indices 0 to 3 have pages. Any other index renders nothing.
        when (index) {
            0 -> components.FirstPage(backgroundColor, titleColor, bodyColor, accentColor, isDarkTheme)
            1 -> components.SecondPage(backgroundColor, titleColor, bodyColor, accentColor, isDarkTheme)
            2 -> components.ThirdPage(backgroundColor, titleColor, bodyColor, accentColor, isDarkTheme)
            3 -> components.FourthPage(backgroundColor, titleColor, bodyColor, accentColor, isDarkTheme)
        }
    }
}
