/*
 * Draws the reset section of a lazy list: a header with its description, a full-width rounded
 * button whose only action is setting showDialogState to true, and bottom spacing. Colors and
 * context come from the constructor, and invoke is a composable operator that callers invoke with
 * the item scope.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class ResetTagItem(
    private val buttonColor: Color,
    private val dialogColor: Color,
    private val backgroundColor: Color,
    private val context: Context,
    private val showDialogState: MutableState<Boolean>,
    private val titleColor: Color,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // buttonColor and dialogColor are passed as the header's two colors, in that order.
        AlbumItemRows.SectionHeader(
            "重置",
            "清除所有手动排序和使用记录，恢复默认排序。",
            buttonColor,
            dialogColor
        )

        // 8.dp gap between the header and the button.
        Spacer(Modifier.height(8.dp))

        // Reset button
        val resetInteractionSource = remember { MutableInteractionSource() }
        // The click handler is recreated only when the context changes
        val onResetClick = remember(context) { { showDialogState.value = true } }
        // indication = null draws no ripple on press; the remembered interaction source keeps the
        // same instance across recompositions.
        Box(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp))
                .background(backgroundColor)
                .clickable(
                    interactionSource = resetInteractionSource,
                    indication = null,
                    onClick = onResetClick
                )
                .padding(vertical = 14.dp),
            contentAlignment = Alignment.Center
        ) {
            // Button label, drawn in titleColor at 16.sp medium weight.
            Text(
                "\u91cd\u7f6e\u6807\u7b7e\u6392\u5e8f",
                color = titleColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )
        }

        Spacer(Modifier.height(32.dp))
        // A spacer whose height is only the navigation bar inset, so the last item can scroll
        // clear of the system bar.
        Spacer(Modifier.navigationBarsPadding())
    }
}
