/*
 * Renders bottom-sheet content for choosing how long a manual drag sort stays in effect, with one
 * row for each value in SettingsStore.SORT_VALIDITY_DAYS. The row equal to selectedDays gets a
 * tinted background, accent-colored semi-bold text and an eye icon. Tapping a row runs a
 * SmartSortLockAction built from the context, that day value, the settings store and both state
 * holders. Which row is highlighted is read from selectedDays on each recomposition, so the
 * highlight moves once that state changes.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.settings.SettingsStore

internal class TagSortSheetContent(
    private val titleColor: Color,
    private val bodyColor: Color,
    private val accentColor: Color,
    private val context: Context,
    private val viewModel: SettingsStore,
    private val selectedDays: MutableIntState,
    private val selectionState: MutableState<Boolean>
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp)
                .padding(bottom = 32.dp)
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "手动排序有效期",
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                color = titleColor,
                modifier = Modifier.padding(bottom = 4.dp)
            )
            Text(
                text = "手动拖拽排序后，排序将在有效期内保持不变",
                style = MaterialTheme.typography.bodySmall,
                color = bodyColor,
                modifier = Modifier.padding(bottom = 16.dp)
            )
            // Each row is emitted in the order of SORT_VALIDITY_DAYS.
            SettingsStore.SORT_VALIDITY_DAYS.forEach { day ->
                val isSelected = selectedDays.intValue == day
                // An alpha of 0.12 gives a light wash of the accent color behind the selected row,
                // and other rows stay transparent.
                val bgColor = if (isSelected) accentColor.copy(alpha = 0.12f) else Color.Transparent
                // The source is remembered at this row's call position, so it survives
                // recomposition. Because indication is null below, a tap shows no ripple.
                val interaction = remember { MutableInteractionSource() }
                // The action is rebuilt only when context, day or viewModel change. The state
                // holders are passed in but are not keys.
                val onClick = remember(context, day, viewModel) {
                    SmartSortLockAction(context, day, viewModel, selectedDays, selectionState)
                }
                // Modifier order matters here. The outer 12dp padding lies outside the background
                // and leaves gaps between rows. The clickable covers the tinted area, and the
                // inner padding sits inside the tappable region.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp)
                        .background(bgColor)
                        .clickable(
                            interactionSource = interaction,
                            indication = null,
                            onClick = { onClick() }
                        )
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label is the day number followed by the day unit. Weight and color
                    // switch with selection.
                    Text(
                        text = "$day 天",
                        fontSize = 16.sp,
                        fontWeight = if (isSelected) FontWeight.SemiBold else FontWeight.Normal,
                        color = if (isSelected) accentColor else titleColor
                    )
                    // Only the selected row draws the icon, so unselected rows keep just their
                    // label.
                    if (isSelected) {
                        Icon(
                            imageVector = Icons.Outlined.Visibility,
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            tint = accentColor
                        )
                    }
                }
            }
        }
    }
}
