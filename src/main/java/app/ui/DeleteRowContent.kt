/*
 * Draws the title row of the deletion dialog: an outlined delete icon followed by a fixed bold
 * Chinese caption, both centred vertically, with the icon and text colours supplied by the caller.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** Title row of the source image deletion dialog. */
@Composable
public fun DeleteRowContent(iconTint: Color, textColor: Color) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // A null contentDescription marks the icon as decorative, so accessibility services read
        // only the caption.
        Icon(
            imageVector = Icons.Outlined.Delete,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = iconTint
        )
        // A 12 dp gap separates the 24 dp icon from the caption.
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = "删除原位置的照片",
            color = textColor,
            fontWeight = FontWeight.Bold
        )
    }
}
