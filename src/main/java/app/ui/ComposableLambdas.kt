/*
 * Renders one small piece of UI chosen by an integer variant: a button label, a fixed-height
 * spacer, an icon with a label, or a selection check mark. The three-argument invoke takes the
 * scope, Composer and changed-flags triple from the Compose runtime and passes it through the body
 * lambda toward the composable invoke. The composable invoke branches on variant alone. The
 * variant is fixed at construction, so an instance shows the same content on every composition.
 * Any variant with no matching branch, whether negative or above 0x1B, falls into the final
 * branch, a 20dp spacer with navigation-bar padding.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.screens2.SettingsComposables
import app.ui.screens2.PagerContent

/**
 * 按钮文字、列表间距、选中标记等小型 composable lambda 的合并实现。
 *
 * [invoke] 内部通过 `when(variant)` 分发到对应 [Text]/[Icon]/[Spacer] 等调用。
 * `scope` 为原 lambda 的接收者（RowScope、LazyItemScope 等），内容本身不使用它。
 */
class ComposableLambdas(private val variant: Int) : Function3<Any?, Any?, Any?, Any?> {

    /** The content as a composable lambda, so that a ComposableLambda built over this class can run it. */
    private val body: @Composable (Any) -> Unit = { scope -> invoke(scope) }

    /** As the block of `composableLambdaInstance` (scope, Composer, $changed): runs [invoke]. */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        (body as androidx.compose.runtime.internal.ComposableLambda).invoke(p1 ?: Unit, p2 as androidx.compose.runtime.Composer, p3 as Int)

    /**
     * The scope is never read, so the output depends only on variant, and two instances with equal
     * variant render the same content.
     */
    @Composable
    operator fun invoke(scope: Any) {
        // Several branches repeat each other: 0x0C and 0x10, 0x0D and 0x11, 0x0F and 0x12, and the
        // 8dp spacers 0x06, 0x07 and 0x09. Editing one branch leaves its twins unchanged.
        when (variant) {
            // ── MainActivity.kt ──
            0x00 -> Text("删除原图", color = Color(0xFFFF3B30), fontWeight = FontWeight.Bold)
            // No color is given, so the text takes LocalContentColor, which is normally the
            // enclosing button's content color.
            0x01 -> Text("授权访问照片", fontSize = 16.sp, fontWeight = FontWeight.Medium)

            // ── AlbumSelectionSheet.kt ──
            0x02 -> Spacer(Modifier.height(20.dp))

            // ── BatchCompletionScreen.kt ──
            0x03 -> {

                // A null contentDescription keeps screen readers from announcing the icon, leaving
                // the label that follows as the spoken text.
                Icon(
                    imageVector = Icons.Outlined.Visibility,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp)
                )
                // This branch emits three siblings with no container of its own. The caller's
                // layout places them, for example side by side inside a Row.
                Spacer(Modifier.width(8.dp))
                Text("查看标记", fontSize = 18.sp, fontWeight = FontWeight.Medium)

            }

            // ── CategorizedAlbumsView.kt ──
            0x04 -> Spacer(Modifier.height(24.dp))
            0x05 -> Spacer(Modifier.height(80.dp))

            // ── AlbumTagManagementScreen.kt ──
            0x06 -> Spacer(Modifier.height(8.dp))
            0x07 -> Spacer(Modifier.height(8.dp))
            0x08 -> Spacer(Modifier.height(28.dp))
            0x09 -> Spacer(Modifier.height(8.dp))
            0x0A -> Spacer(Modifier.height(28.dp))
            0x0B -> Spacer(Modifier.height(28.dp))

            // ── AlbumViewScreen.kt ──
            0x0C -> Text(
                "删除",
                color = Color(0xFFFF3B30),
                fontWeight = FontWeight.Bold
            )
            0x0D -> Text("取消", color = Color(0xFF007AFF))
            0x0E -> Text("隐藏", fontWeight = FontWeight.Bold, color = Color(0xFF007AFF))
            0x0F -> Text("取消", color = Color(0xFF8E8E93))
            0x10 -> Text(
                "删除",
                color = Color(0xFFFF3B30),
                fontWeight = FontWeight.Bold
            )
            0x11 -> Text("取消", color = Color(0xFF007AFF))

            // ── DeckScreen.kt ──
            0x12 -> Text("取消", color = Color(0xFF8E8E93))
            0x13 -> Spacer(Modifier.height(80.dp))

            // ── DisclaimerScreen.kt ──
            0x14 -> Text("我已知晓，开始使用", fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            0x15 -> Text("请先阅读完以上内容", fontWeight = FontWeight.Medium, fontSize = 17.sp)

            // ── OnboardingScreen.kt ──
            0x16 -> Text("个性化设置", fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
            // This text is dimmer and lighter than the 0x16 label, so it reads as the secondary
            // choice.
            0x17 -> Text("不了，直接使用", fontSize = 17.sp, color = PagerContent.dimColor, fontWeight = FontWeight.Normal)

            // ── OtherAlbumsScreen.kt ──
            0x18 -> Spacer(Modifier.height(32.dp))

            // ── PersonalizationScreen.kt ──
            0x19 -> Text("跳过", color = SettingsComposables.skipColor, fontSize = 17.sp)

            // ── RecycleBinScreen.kt ──
            // 选中状态的勾选标记
            0x1A -> {
                // The modifiers run in order, so the 1.5dp white border is drawn over the edge of
                // the blue 6dp-rounded fill.
                Box(
                    modifier = Modifier
                        .size(24.dp)
                        .background(Color(0xFF007AFF), RoundedCornerShape(6.dp))
                        .border(1.5.dp, Color.White, RoundedCornerShape(6.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    // The 16dp check sits centered in the 24dp box, leaving (24 − 16) / 2 = 4dp on
                    // each side. Its description, "Selected", is announced, unlike the decorative
                    // icon in 0x03.
                    Icon(Icons.Filled.Check, "Selected", Modifier.size(16.dp), tint = Color.White)
                }
            }
            // The theme's labelLarge style supplies the size and spacing, and the copy only forces
            // bold weight.
            0x1B -> Text("清空", style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold))

            // ── StatisticsScreen.kt ──
            else -> Spacer(Modifier.height(20.dp).navigationBarsPadding())
        }
    }
}
