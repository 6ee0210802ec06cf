/*
 * Renders the per-batch photo count setting in one of two layouts chosen by mode. The first is one
 * row per fixed count option, with the row equal to selected marked. The second is a single
 * setting card showing the current count above an explanatory hint. Option rows pass their value
 * on through a CountOptionAction that shares chipState with onSelect. The card's action is a
 * PermissionRequester built from context, chipState and 7.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Numbers
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment

// ═══════════════════════════════════════════════════════════════════════
// Content composables
// ═══════════════════════════════════════════════════════════════════════

/** [mode] 0 lists the count options; any other value shows the count card with its hint text. */
@Composable
fun DisplaySettingsContent(mode: Int, selected: Int, titleColor: Color, subtitleColor: Color, chipState: MutableState<Any?>, context: Context, onSelect: (Int) -> Unit) {
    when (mode) {
        0 -> {
            // These are the only counts offered, so a selected value outside this list leaves no
            // row marked.
            val options = listOf(5, 10, 15, 20, 30)
            options.forEach { value ->
                val desc = "${value} 张"
                // The keys are onSelect and value, so a different chipState alone does not rebuild
                // the action.
                val onClick = remember(onSelect, value) { CountOptionAction(value, chipState, onSelect) }
                optionRow(desc, selected == value, titleColor, subtitleColor, onClick)
            }
        }
        else -> {
            // Keyed only on context, so this action survives recompositions that change selected
            // or chipState.
            val onClick = remember(context) { PermissionRequester(context, chipState, 7) }
            SettingItem(Icons.Outlined.Numbers, Color(4281389400L), "每组显示数量", "${selected} 张", titleColor, subtitleColor, action = onClick)
            Box(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 12.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The hint uses the subtitle color at 70% alpha, inside a box with 16dp horizontal
                // and 12dp bottom padding.
                Text(
                    text = "每次加载的照片数量，数量越多浏览越连贯，但加载时间可能更长",
                    color = subtitleColor.copy(alpha = 0.7f),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
