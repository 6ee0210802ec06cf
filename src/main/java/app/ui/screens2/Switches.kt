/*
 * Builds the support page. InfoPageScaffold supplies the frame and the back action, and the body
 * is a scrolling column of Cards.card headings and Cards.outlinedCard texts in the info-page
 * colours, ending with a short line in the secondary colour.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The support page (SUPPORT). */
object Switches {
    @JvmStatic
    @JvmName("switchToggle")
    @Composable
    fun SwitchRow(onBack: () -> Any?) {
        val colors = infoPageColors()
        InfoPageScaffold("支持开发者", 24, onBack) {
            // Scrolling is applied before the padding, so the 20dp side margins belong to the
            // scrolled content and the whole column scrolls as one when the cards are taller than
            // the screen.
            Column(Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 20.dp)) {
                Cards.card("感谢使用 Tabula", colors.text)
                Cards.outlinedCard("Tabula 由个人开发者独立开发，免费使用，没有广告。", colors.secondary)
                Spacer(Modifier.height(16.dp))
                Cards.card("你可以这样支持", colors.text)
                Cards.outlinedCard("在应用商店留下评价，或把 Tabula 推荐给同样需要整理相册的朋友。", colors.secondary)
                Cards.outlinedCard("遇到问题或有新想法，欢迎反馈，每一条都会认真阅读。", colors.secondary)
                Spacer(Modifier.height(24.dp))
                Text("谢谢你让相册变得更整洁。", color = colors.secondary, fontSize = 14.sp)
            }
        }
    }
}
