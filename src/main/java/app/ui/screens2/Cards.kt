/*
 * Draws the privacy policy page from two pieces: card, a section heading, and outlinedCard, a
 * bordered paragraph. The page alternates one heading and one paragraph per topic inside a
 * scrolling, side-padded column set in InfoPageScaffold. All colors come from infoPageColors.
 */
package app.ui.screens2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** UiActionLambda's name for [Cards]. */
typealias SelectionStartJob = Cards

/** The privacy policy page (PRIVACY_POLICY) and the section pieces of the info pages. */
object Cards {
    @JvmStatic
    @JvmName("card")
    @Composable
    fun StartButton(onBack: () -> Any?) {
        val colors = infoPageColors()
        InfoPageScaffold("隐私政策", 14, onBack) {
            // Headings use the text color and paragraphs the secondary color; the closing 24 dp
            // spacer leaves a gap below the last paragraph.
            Column(Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 20.dp)) {
                card("照片", colors.text)
                outlinedCard("Tabula 只在本机读取和整理你的照片，照片不会上传到任何服务器。", colors.secondary)
                card("设置与记录", colors.text)
                outlinedCard("相册、标签、排序和设置只保存在本机，卸载应用即会删除。", colors.secondary)
                card("网络", colors.text)
                outlinedCard("只有在你点击“检查更新”时，应用才会联网获取最新版本信息并下载安装包。", colors.secondary)
                card("权限", colors.text)
                outlinedCard("相册权限用于读取照片；通知用于在离开时显示剩余照片数量。", colors.secondary)
                Spacer(Modifier.height(24.dp))
            }
        }
    }

    /** A section heading. */
    @JvmStatic
    @JvmName("card")
    @Composable
    fun card(title: String, color: Color) {
        // Each heading has 16 dp above and 8 dp below, so it sits closer to the paragraph it heads
        // than to the one before.
        Text(
            title,
            color = color,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
        )
    }

    /** A paragraph in an outlined box. */
    @JvmStatic
    @JvmName("outlinedCard")
    @Composable
    fun outlinedCard(text: String, color: Color) {
        // The surface is transparent, so only the border, the paragraph color at 25% alpha,
        // outlines the box. The 4 dp above and below separate stacked boxes.
        Surface(
            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
            shape = RoundedCornerShape(12.dp),
            color = Color.Transparent,
            border = BorderStroke(1.dp, color.copy(alpha = 0.25f)),
        ) {
            // The paragraph is 15 sp text with a 22 sp line height and 14 dp of inner padding.
            Text(text, color = color, fontSize = 15.sp, lineHeight = 22.sp, modifier = Modifier.padding(14.dp))
        }
    }
}
