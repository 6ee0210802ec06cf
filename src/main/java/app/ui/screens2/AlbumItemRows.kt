/*
 * Lays out settings-style headers and switch rows, and turns a touch position on a bar into a
 * value. SettingSwitchRow wraps SectionHeader in a weighted box so the switch keeps its own width
 * at the right. It builds each Color from the Long's unsigned bits. applyDragOffset holds no
 * Compose state and reports exactly one value per call.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Rows of the album tag management screen (AlbumTagManagementScreen). */
object AlbumItemRows {
    /** A section's title with its explanation below. */
    @JvmStatic
    @Composable
    fun SectionHeader(title: String, description: String, titleColor: Color, descriptionColor: Color) {
        Column(Modifier.fillMaxWidth().padding(start = 4.dp, top = 24.dp, end = 4.dp)) {
            Text(title, fontSize = 20.sp, fontWeight = FontWeight.Bold, color = titleColor)
            Spacer(Modifier.height(4.dp))
            Text(description, fontSize = 13.sp, lineHeight = 18.sp, color = descriptionColor)
        }
    }

    /** A section's title and explanation with a switch beside them; the colours come as Color values. */
    @JvmStatic
    @Composable
    fun SettingSwitchRow(titleColor: Long, descColor: Long, title: String, description: String, onChange: (Boolean) -> Unit, checked: Boolean) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.weight(1f)) { SectionHeader(title, description, Color(titleColor.toULong()), Color(descColor.toULong())) }
            // The 24 dp top padding matches the header's own top padding, so the switch centres on
            // the title and text rather than on the empty band above them.
            Switch(checked = checked, onCheckedChange = onChange, modifier = Modifier.padding(top = 24.dp))
        }
    }

    /**
     * The value a tap or drag at [x] on a bar [width] px wide stands for in [valueRange], rounded to
     * [step] when it is above 0, handed to [onValueChange].
     */
    @JvmStatic
    fun applyDragOffset(width: Float, valueRange: ClosedFloatingPointRange<Float>, step: Float, onValueChange: (Float) -> Unit, x: Float) {
        val start = valueRange.start
        val end = valueRange.endInclusive
        // A width of zero or less gives start. Otherwise x is clamped to the bar, so a drag past
        // either edge gives start or end. Example: width 200, range 0..10, x 50 gives 0 + 0.25 ×
        // 10 = 2.5.
        var value = if (width > 0f) start + (x / width).coerceIn(0f, 1f) * (end - start) else start
        // Steps count from start, not from zero, and the result is clamped again because rounding
        // can pass end. Example: range 0..10, step 4, value 10 gives 2.5 steps, which rounds to 3,
        // so 12, clamped to 10.
        if (step > 0f) value = (start + Math.round((value - start) / step) * step).coerceIn(start, end)
        onValueChange(value)
    }
}
