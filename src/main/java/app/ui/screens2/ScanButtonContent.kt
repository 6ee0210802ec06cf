/*
 * Row content for a scan button: a refresh icon followed by a label. When enabled is true, the
 * icon turns by the current rotation angle and the in-progress label shows. Otherwise the icon
 * stays still and the label depends on hasScanned.
 */
package app.ui.screens2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class ScanButtonContent(
    private val enabled: Boolean,
    private val hasScanned: Boolean,
    private val rotation: State<Float>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // A nested Row centres the icon and text against each other, both vertically and
        // horizontally.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
            Icon(
                imageVector = Icons.Outlined.Refresh,
                contentDescription = null,
                modifier = Modifier.size(20.dp).then(if (enabled) Modifier.rotate(rotation.value) else Modifier)
            )
            Spacer(Modifier.width(10.dp))
            Text(
                text = if (enabled) "扫描中..." else if (hasScanned) "重新扫描" else "立即扫描",
                fontWeight = FontWeight.SemiBold,
                fontSize = 16.sp
            )
        }
    }
}
