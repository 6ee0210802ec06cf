/*
 * Draws the disclaimer page and holds back its accept button until the text is read. A scroll
 * state drives a snapshotFlow, whose values go to StateFlowCollector along with the readToEnd
 * flag. That flag picks which of two overlapping AnimatedVisibility blocks shows: the accept
 * content built by ScreenLambda, or a disabled waiting button. The title, the scrolling sections
 * drawn by content, and the button area stack in one column, so the button stays in view below the
 * scroller.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.theme.DarkThemeLocal
import app.ui.screens.ScreenLambda

/** The disclaimer shown before first use (DisclaimerScreen). */
object ColorPalette {
    /** Fill of the accept button. */
    val buttonContainer: Color = AppColors.accent

    /**
     * This gray is used only for section notes.
     */
    private val muted = Color(0xFF8E8E93)

    /**
     * The disclaimer: its sections scroll, and the accept button stays disabled until they have
     * been scrolled to the end once.
     */
    @JvmStatic
    @Composable
    fun colorSwatch(onAccept: () -> Unit) {
        val context = LocalContext.current
        val dark = DarkThemeLocal.current
        val scrollState = rememberScrollState()
        val readToEnd = remember { mutableStateOf(false) }
        // snapshotFlow re-reads the scroll position on every change and emits only when the
        // true/false result changes. If the text fits on screen, maxValue is 0, so the first value
        // is already true.
        LaunchedEffect(scrollState) {
            snapshotFlow { scrollState.value >= scrollState.maxValue }.collect(StateFlowCollector(readToEnd, 3))
        }
        // The background is black in dark mode and light gray otherwise; systemBarsPadding keeps
        // the content clear of the system bars.
        Column(Modifier.fillMaxSize().background(if (dark) Color.Black else Color(0xFFF2F2F7)).systemBarsPadding()) {
            Text(
                "使用须知",
                modifier = Modifier.padding(start = 24.dp, top = 24.dp, bottom = 12.dp),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                color = if (dark) Color.White else Color.Black
            )
            // weight(1f) gives the sections the height left over after the title and the button
            // area, so the sections scroll while the button stays fixed below.
            Column(Modifier.weight(1f).fillMaxWidth().verticalScroll(scrollState).padding(horizontal = 20.dp)) {
                // Only the first section has a note; the others pass an empty string, which
                // content leaves out.
                content("01", "照片的处理", "Tabula 直接整理手机相册中的照片：归入图集会移动照片所在的文件夹，移入回收站的照片会在清空或永久删除后从设备上移除。", "永久删除后无法恢复，请确认后再操作。")
                content("02", "数据与隐私", "所有照片都只在本机处理，应用不会上传、收集或分享你的任何照片和个人信息。", "")
                content("03", "备份", "整理前请为重要的照片做好备份。因误操作、系统故障或其他原因造成的照片丢失，开发者不承担责任。", "")
                content("04", "相似照片与推荐", "相似照片的分组和推荐顺序由应用在本机计算得出，结果仅供参考，删除前请自行确认。", "")
                content("05", "权限", "应用需要访问照片的权限才能工作；删除或移动照片时，系统可能会再次请求你的确认。", "")
                content("06", "更新", "本须知可能随版本更新而调整，继续使用即表示你已阅读并同意以上内容。", "")
                Spacer(Modifier.height(16.dp))
            }
            // Both versions of the button sit in this one box, so during the switch they overlap
            // while one fades in and the other fades out.
            Box(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp)) {
                AcceptButton(readToEnd.value, context, onAccept)
            }
        }
    }

    /** The accept button once the text is read; before that a disabled one asking to read on. */
    @Composable
    private fun AcceptButton(readToEnd: Boolean, context: Context, onAccept: () -> Unit) {
        // The two blocks have opposite visibility, so exactly one shows once the animation
        // settles. The accept content is remembered on context and onAccept, so the same lambda is
        // kept across recompositions, and it is cast to the scope type that AnimatedVisibility
        // expects.
        @Suppress("UNCHECKED_CAST")
        AnimatedVisibility(
            visible = readToEnd,
            content = remember(context, onAccept) { ScreenLambda(5, context, onAccept) } as @Composable AnimatedVisibilityScope.() -> Unit
        )
        // The waiting button is disabled and has an empty click handler, so it never reacts to
        // taps.
        AnimatedVisibility(visible = !readToEnd) {
            Button(
                onClick = {},
                enabled = false,
                modifier = Modifier.fillMaxWidth().height(50.dp),
                shape = RoundedCornerShape(14.dp),
                content = DisclaimerComposables.waitContent
            )
        }
    }

    /** One numbered section of the disclaimer; an empty [note] is left out. */
    @JvmStatic
    @Composable
    fun content(number: String, title: String, text: String, note: String) {
        val dark = DarkThemeLocal.current
        Column(
            Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp)
                .background(if (dark) Color(0xFF1C1C1E) else Color.White, RoundedCornerShape(16.dp))
                .padding(16.dp)
        ) {
            // Number and title are joined by two spaces, as in "01  title".
            Text("$number  $title", fontSize = 17.sp, fontWeight = FontWeight.SemiBold, color = if (dark) Color.White else Color.Black)
            Spacer(Modifier.height(8.dp))
            // Body text is a lighter gray in dark mode and a darker gray in light mode.
            Text(text, fontSize = 15.sp, lineHeight = 22.sp, color = if (dark) Color(0xFFD1D1D6) else Color(0xFF3A3A3C))
            // Only a non-empty note adds its 6 dp gap and its text, so a section without a note
            // ends at its body.
            if (note.isNotEmpty()) {
                Spacer(Modifier.height(6.dp))
                Text(note, fontSize = 13.sp, color = muted)
            }
        }
    }
}
