/*
 * Renders the smart sort settings section as one item of a lazy column: a header, then a rounded
 * card holding a toggle row with a details panel below it. The toggle row and the panel both read
 * hintVisible, so a change to it updates the row and animates the panel in or out together.
 * Colors, the settings store, the reorder callback and the scroll, height, selection and expanded
 * states are handed to the helpers that build the row's click action and the panel's content.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.settings.SettingsStore

class SmartSortItem(
    private val titleColor: Color,
    private val descriptionColor: Color,
    private val backgroundColor: Color,
    private val accentColor: Color,
    private val context: Context,
    private val repository: SettingsStore,
    private val onReorder: () -> Unit,
    private val hintVisible: MutableState<Boolean>,
    private val dividerColor: Color,
    private val contentColor: Color,
    private val scrollOffset: MutableFloatState,
    private val itemHeight: MutableFloatState,
    private val selectedIndex: MutableIntState,
    private val expanded: MutableState<Boolean>,
) : app.ui.ColumnContent<LazyItemScope> {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        AlbumItemRows.SectionHeader(
            title = "智能排序",
            description = "根据使用频率自动调整图集标签的排序。\n关闭后将始终使用手动排列的顺序。",
            titleColor = titleColor,
            descriptionColor = descriptionColor,
        )
        Spacer(Modifier.height(8.dp))
        // clip comes before background, so the fill is cut to the 16dp corners. In the reverse
        // order the background would paint square corners.
        Column(
            modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(backgroundColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The click action is rebuilt only when context, repository or onReorder changes.
            // hintVisible is not a key; the state holder itself is passed in, so the action
            // reaches its current value without being recreated.
            val clickAction = remember(context, repository, onReorder) {
                smartSortToggle(
                    context,
                    repository,
                    onReorder,
                    hintVisible,
                )
            }
            SettingsSwitchRow(
                visible = hintVisible.value,
                labelColor = titleColor,
                subtextColor = descriptionColor,
                accentColor = accentColor,
                onClick = clickAction,
            )
            // Both transitions take 300ms to resize. On exit the fade lasts only 200ms, so the
            // panel is fully transparent for the last 100ms of the shrink. On enter the fade and
            // the expansion finish together.
            val enter = expandVertically(
                animationSpec = tween(300),
            ).plus(fadeIn(
                animationSpec = tween(300),
                initialAlpha = 0f,
            ))
            val exit = shrinkVertically(
                animationSpec = tween(300),
            ).plus(fadeOut(
                animationSpec = tween(200),
                targetAlpha = 0f,
            ))
            // The panel shows and hides on the same hintVisible value that the toggle row
            // receives, so the two cannot disagree.
            AnimatedVisibility(
                visible = hintVisible.value,
                enter = enter,
                exit = exit,
                content = smartSortDetails(
                    dividerColor = dividerColor,
                    titleColor = titleColor,
                    descriptionColor = descriptionColor,
                    contentColor = contentColor,
                    repository = repository,
                    onReorder = onReorder,
                    context = context,
                    scrollOffset = scrollOffset,
                    itemHeight = itemHeight,
                    selectedIndex = selectedIndex,
                    expanded = expanded,
                ),
            )
        }
    }
}
