/*
 * Shows a rounded check icon tinted with the primary color when selected, otherwise with the
 * on-surface-variant color at half opacity; the content description is the same in both states.
 */
package app.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun CheckIconContent(
    isSelected: Boolean,
    colorPrimary: Color,
    onSurfaceVariant: Color,
) {
    Icon(
        Icons.Rounded.Check,
        contentDescription = "确认",
        tint = if (isSelected) colorPrimary else onSurfaceVariant.copy(alpha = 0.5f)
    )
}
