/*
 * A stateless Material 3 switch: the caller supplies the checked value and the change callback,
 * and the track takes a fixed colour when on.
 */
@file:JvmName("SwitchRowComposable")

package app.ui.components

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The switch of a settings row; a tap hands the new value to [onCheckedChange]. */
@Composable
fun SwitchRow(checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier) {
    // The switch keeps no state of its own, so it shows [checked] until the caller passes a new
    // value.
    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        colors = SwitchDefaults.colors(checkedTrackColor = Color(0xFF34C759))
    )
}
