package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColors
import app.ui.screens2.SettingCard
import app.ui.screens2.SliderSettingCard
import kotlin.math.roundToInt

/** Rows of the display, lab and sound settings screens. */
object SettingsComponents {

    /** A switch row with a description; [isEnabled] decides whether it takes input. */
    @Composable
    fun ToggleSettingRow(
        icon: ImageVector,
        iconTint: Color,
        text: String,
        subtitle: String,
        titleColor: Color,
        descColor: Color,
        isEnabled: Boolean,
        onToggle: (Boolean) -> Unit,
        isChecked: Boolean
    ) {
        SettingCard(icon, iconTint, text, titleColor, isChecked, onToggle, isEnabled, subtitle, descColor)
    }

    /** A 0..100 slider row for an Int value. */
    @Composable
    fun SliderSettingRow(
        icon: ImageVector,
        iconTint: Color,
        text: String,
        value: Int,
        titleColor: Color,
        descColor: Color,
        isEnabled: Boolean,
        valueColor: Color,
        onValueChange: (Int) -> Unit
    ) {
        SliderSettingCard(
            emoji = icon,
            color = iconTint,
            title = text,
            value = value,
            primaryColor = descColor,
            accentColor = titleColor,
            enabled = isEnabled,
            accentColorForSlider = valueColor,
            onValueChange = { onValueChange(it.roundToInt()) }
        )
    }

    /** A switch row without description; [isDestructive] draws the title in the warning colour. */
    @Composable
    @JvmStatic
    @JvmName("iconSwitchItem")
    fun iconSwitchItem(
        icon: ImageVector,
        iconColor: Color,
        title: String,
        titleColor: Color,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        isDestructive: Boolean = false
    ) {
        SettingCard(icon, iconColor, title, if (isDestructive) AppColors.destructive else titleColor, checked, onCheckedChange)
    }

    /**
     * One radio option with title and description. Its Java callers pass the arguments in this
     * order, with the composer in the middle, so it runs the row through a composable lambda.
     */
    @JvmStatic
    fun radioOption(
        changed: Int,
        titleColor: Long,
        subtitleColor: Long,
        composer: Composer,
        title: String,
        description: String,
        onClick: () -> Unit,
        selected: Boolean
    ) {
        val row: @Composable () -> Unit = {
            RadioOption(title, description, Color(titleColor.toULong()), Color(subtitleColor.toULong()), onClick, selected)
        }
        @Suppress("UNCHECKED_CAST")
        ((row as Any) as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }

    @Composable
    private fun RadioOption(
        title: String,
        description: String,
        titleColor: Color,
        subtitleColor: Color,
        onClick: () -> Unit,
        selected: Boolean
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(title, color = titleColor, fontSize = 16.sp)
                Text(description, color = subtitleColor, fontSize = 12.sp)
            }
            Spacer(Modifier.width(8.dp))
            RadioButton(
                selected = selected,
                onClick = onClick,
                colors = RadioButtonDefaults.colors(selectedColor = AppColors.accent, unselectedColor = subtitleColor)
            )
        }
    }
}
