/*
 * Builds the body of a confirmation sheet for resetting tag sort order: an icon, a title, an
 * explanatory text and two equal-width buttons in a row. The cancel button only sets visibleState
 * to false. The confirm button's click handler comes from AlbumActions, which is given the
 * context, the onConfirm callback and the same visibleState. Icon and text colors all come from
 * constructor parameters, while text styles come from MaterialTheme.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.ColumnContent
import app.ui.ButtonTextComposable
import app.album.AlbumActions

class ResetSortSheetContent(
    val tintColor: Color,
    val titleColor: Color,
    val bodyColor: Color,
    val context: Context,
    val onConfirm: () -> Unit,
    val visibleState: MutableState<Boolean>,
    val buttonTextColor: Color
) : ColumnContent<ColumnScope> {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // navigationBarsPadding is added inside the fixed paddings, so the 32 dp bottom gap sits
        // on top of the system navigation bar inset.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 32.dp)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                imageVector = Icons.Outlined.Refresh,
                contentDescription = null,
                tint = tintColor,
                modifier = Modifier.size(40.dp)
            )
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                text = "重置标签排序",
                color = titleColor,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The text says that all manual sort records are cleared and default order is
            // restored, and that the hidden and blocked states of albums are not affected.
            val resetSortBodyText = "将清除所有手动排序记录，恢复为默认排序。\n" +
                "此操作不会影响图集的隐藏和屏蔽状态。"
            Text(
                text = resetSortBodyText,
                color = bodyColor,
                lineHeight = 20.sp,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            Spacer(modifier = Modifier.height(20.dp))
            // Both buttons take weight 1f, so they split the width left after the 12 dp gap
            // equally.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Cancel closes the sheet by clearing visibleState and never calls onConfirm.
                TextButton(
                    onClick = { visibleState.value = false },
                    modifier = Modifier.weight(1f),
                    content = { ButtonTextComposable(buttonTextColor, 3)(this) }
                )
                TextButton(
                    onClick = remember(context, onConfirm) {
                        AlbumActions(
                            context = context,
                            onConfirm = onConfirm,
                            visibleState = visibleState
                        )
                    },
                    modifier = Modifier.weight(1f),
                    content = { ButtonTextComposable(tintColor, 4)(this) }
                )
            }
        }
    }
}
