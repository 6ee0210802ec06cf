/*
 * Draws one of two settings pieces, chosen by kind. Kind 0 shows the sort-direction icon, whose
 * description follows a Boolean state. Any other kind shows the liquid-glass theme SettingCard
 * with a caption saying the feature is still in development. source holds a different type in each
 * branch, MutableState<Boolean> for 0 and Context otherwise, so callers must pair kind with the
 * matching source.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DarkMode
import androidx.compose.material.icons.outlined.SwapVert
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.screens2.SettingCard
import app.ui.FeedbackActions

class SortOrderRowContent(
    val kind: Int,
    val tint: Color,
    val source: Any?
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            // 排序方向图标
            0 -> {
                // A source that is not a MutableState throws ClassCastException here. Reading
                // value during composition makes the icon recompose when the state changes: true
                // gives the description "current: newest first", false gives "current: oldest
                // first".
                val isNewestFirst = (source as MutableState<Boolean>).value
                Icon(
                    Icons.Outlined.SwapVert,
                    contentDescription = if (isNewestFirst) "当前：最新在前" else "当前：最早在前",
                    tint = tint
                )
            }

            // 液态玻璃主题设置项及说明
            else -> {
                // Here source must be a Context. It is used only to build the FeedbackActions with
                // code 2 that serves as the card's callback.
                SettingCard(
                    Icons.Outlined.DarkMode,
                    Color(4284907242L),
                    "液态玻璃主题",
                    tint,
                    false,
                    FeedbackActions(
                        source as Context,
                        2
                    ),
                    true
                )
                val boxModifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                Box(
                    boxModifier,
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        "该功能还在开发中，敬请期待",
                        color = Color(4294942474L).copy(alpha = 0.8f),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}
