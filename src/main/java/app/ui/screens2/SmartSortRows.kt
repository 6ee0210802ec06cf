/*
 * Holds the rows of the smart-sort section. smartSortToggle builds the click handler: a light
 * vibration, flipping the switch state, persisting it under smart_sort_enabled, then calling
 * onReorder. SettingsSwitchRow shows that state, and smartSortDetails wraps the panel shown while
 * it is on. The slider row and the lock-days row only render values and forward callbacks. The
 * JvmName places these functions in the ScreenComponents facade class.
 */
@file:JvmName("ScreenComponents")

package app.ui.screens2

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.permissions.VibrationHelper
import app.settings.SettingsStore

/** The smart-sort switch's click: a light buzz, flips [enabled], stores it, then re-sorts the tags. */
fun smartSortToggle(context: Context, settings: SettingsStore, onReorder: () -> Unit, enabled: MutableState<Boolean>): () -> Unit = {
    VibrationHelper.vibrateLight(context, false)
    enabled.value = !enabled.value
    settings.prefs.edit().putBoolean("smart_sort_enabled", enabled.value).apply()
    onReorder()
}

/** The panel under the smart-sort switch: the two decay sliders and the manual-order lock days. */
fun smartSortDetails(
    dividerColor: Color,
    titleColor: Color,
    descriptionColor: Color,
    contentColor: Color,
    repository: SettingsStore,
    onReorder: () -> Unit,
    context: Context,
    scrollOffset: MutableFloatState,
    itemHeight: MutableFloatState,
    selectedIndex: MutableIntState,
    expanded: MutableState<Boolean>,
): @Composable AnimatedVisibilityScope.() -> Unit {
    // The content object is built once per call of smartSortDetails, not on each composition of
    // the returned lambda.
    val content = TagSliderContent(
        dividerColor, titleColor, descriptionColor, contentColor, repository, onReorder, context,
        scrollOffset, itemHeight, selectedIndex, expanded
    )
    // The lambda runs in AnimatedVisibilityScope, so it is meant to be the content of an
    // AnimatedVisibility.
    return { content.invoke(this) }
}

/** The smart-sort on/off row. */
@Composable
fun SettingsSwitchRow(visible: Boolean, labelColor: Color, subtextColor: Color, accentColor: Color, onClick: () -> Unit) {
    // The whole row is clickable, so a tap anywhere on it runs onClick.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            Text("启用智能排序", fontSize = 16.sp, color = labelColor)
            // The subtitle follows visible, switching between usage-based order and manual order.
            Text(if (visible) "按使用记录排列标签" else "按手动顺序排列标签", fontSize = 13.sp, color = subtextColor)
        }
        // The switch discards the new value it is given and calls the same onClick, so a tap on
        // the switch and a tap on the row flip the setting identically.
        Switch(
            checked = visible,
            onCheckedChange = { onClick() },
            colors = SwitchDefaults.colors(checkedTrackColor = accentColor)
        )
    }
}

/** A labelled slider: [onChange] follows the thumb, [interceptor] runs when the thumb is let go. */
@Composable
@JvmName("sliderItem")
fun SliderSettingRow(
    title: String,
    description: String,
    value: Float,
    range: ClosedFloatingPointRange<Float>,
    leftLabel: String,
    rightLabel: String,
    accentColor: Color,
    thumbColor: Color,
    buttonColor: Color,
    onChange: (Float) -> Unit,
    interceptor: () -> Any?,
) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp)) {
        // The title is drawn in accentColor, while the description and the end labels use
        // thumbColor.
        Text(title, fontSize = 16.sp, color = accentColor)
        Text(description, fontSize = 13.sp, color = thumbColor)
        Spacer(Modifier.height(8.dp))
        // A step of 0 means no rounding, and the slider is always enabled. The track is thumbColor
        // at 25% alpha and the fill is buttonColor. interceptor's result is discarded by the Unit
        // lambda.
        BarSlider(value, range, 0f, thumbColor.copy(alpha = 0.25f), buttonColor, true, onChange, { interceptor() })
        Spacer(Modifier.height(6.dp))
        Row(Modifier.fillMaxWidth()) {
            Text(leftLabel, fontSize = 12.sp, color = thumbColor, modifier = Modifier.weight(1f))
            Text(rightLabel, fontSize = 12.sp, color = thumbColor)
        }
    }
}

/** The manual-order lock row: shows the days and opens their picker. */
@Composable
fun MaxImageCountRow(imageCount: Int, thumbColor: Color, buttonColor: Color, onAdd: () -> Any?) {
    // Any tap on the row runs onAdd, and its result is ignored.
    Row(
        Modifier.fillMaxWidth().clickable { onAdd() }.padding(horizontal = 16.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(Modifier.weight(1f)) {
            Text("手动排序有效期", fontSize = 16.sp, color = thumbColor)
            Text("手动排序后在有效期内保持不变", fontSize = 13.sp, color = buttonColor)
        }
        // The count is shown with its unit, so 7 gives "7 天".
        Text("$imageCount 天", fontSize = 15.sp, fontWeight = FontWeight.Medium, color = buttonColor)
    }
}
