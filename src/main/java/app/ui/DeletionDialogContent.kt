/*
 * Lays out the body of the deletion dialog: a sentence stating how many photos were copied to the
 * album, then a tinted rounded box that holds an info icon and a fixed note line. Colours come
 * from the caller, and typography comes from MaterialTheme.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Body of the source image deletion dialog. */
@Composable
public fun DeletionDialogContent(count: Int, textColor: Color, accentColor: Color) {
    Column {
        // count is interpolated straight into the fixed sentence with no plural handling, so a
        // count of 0 is rendered the same way.
        Text(
            text = "检测到有 $count 张照片已复制到图集，原位置的照片可以删除了。",
            color = textColor,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The order matters: clip comes before background, so the accent fill at alpha 0.1 follows
        // the 8 dp rounded corners. Padding comes last, so it insets the content inside the fill.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(accentColor.copy(alpha = 0.1f))
                .padding(12.dp)
        ) {
            Row(verticalAlignment = Alignment.Top) {
                // The row aligns to the top, so the 16 dp icon stays beside the first line if the
                // note wraps.
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = accentColor
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The note uses textColor with its alpha set to 0.8, which sets it below the main
                // sentence.
                Text(
                    text = "已确认照片成功复制，删除是安全的。",
                    color = textColor.copy(alpha = 0.8f),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
