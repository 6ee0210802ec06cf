/*
 * Draws the rows of the tag management screen: a two-line mode title, a reorderable album row with
 * a block switch, and a selectable album row for the recommendation block list. Each row gets
 * everything from its caller: the album, its flags, its colours and its callbacks. The rows keep
 * no state of their own. A tap only calls the matching callback, so the caller changes the list or
 * flag, and the row is redrawn from the new arguments.
 */
package app.ui.screens2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.drameza.v3.data.model.Album

/** The album rows of the tag management screen. */
object ModeComposables {
    /** A mode's title over its description. */
    @JvmStatic
    @Composable
    fun ModeTitle(title: String, subtitle: String, titleColor: Long, subtitleColor: Long) {
        // The Long colours are Compose's packed ULong values, such as Color.packed returns. They
        // are not ARGB ints, so Color(x.toULong()) gives back the same colour only for a value
        // packed that way.
        Column {
            Text(title, color = Color(titleColor.toULong()), fontSize = 16.sp, fontWeight = FontWeight.Medium)
            Text(subtitle, color = Color(subtitleColor.toULong()), fontSize = 13.sp)
        }
    }

    /**
     * One album tag in the order list: its name and photo count, up and down buttons (the first
     * can't move up, the last can't move down) and the switch that blocks the tag from archiving.
     */
    @JvmStatic
    @Composable
    @JvmName("AlbumOrderRow")
    fun AlbumOrderRow(
        album: Album,
        isFirst: Boolean,
        isLast: Boolean,
        isActive: Boolean,
        titleColor: Color,
        subtitleColor: Color,
        iconColor: Color,
        onMoveUp: () -> Unit,
        onMoveDown: () -> Unit,
        onToggle: () -> Unit,
    ) {
        // An inactive tag counts as hidden. The name and count fade to 40% alpha, and both icon
        // kinds inside the toggle button and the arrow icons get this flag.
        val hidden = !isActive
        Row(
            Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp, top = 6.dp, bottom = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(Modifier.weight(1f).alpha(if (hidden) 0.4f else 1f)) {
                Text(album.name, fontSize = 16.sp, fontWeight = FontWeight.Medium, color = titleColor)
                Text("${album.imageCount} 张", fontSize = 13.sp, color = subtitleColor)
            }
            // The toggle shows two icons side by side, kinds 3 and 2. While the tag is hidden, the
            // second one is tinted with the fixed colour literal instead of iconColor.
            TextButton(onClick = onToggle) {
                IconContent(3, hidden, iconColor)()
                Spacer(Modifier.width(4.dp))
                IconContent(2, hidden, if (hidden) Color(0xFF34C759) else iconColor)()
            }
            // Besides the disabled button, the icon gets hidden || isFirst (or isLast) as its
            // flag. An arrow that can't be used is drawn the same way as an arrow on a hidden tag.
            IconButton(onClick = onMoveUp, enabled = !isFirst) { IconContent(0, hidden || isFirst, titleColor)() }
            IconButton(onClick = onMoveDown, enabled = !isLast) { IconContent(1, hidden || isLast, titleColor)() }
        }
    }

    /** One album in the recommendation block list; the switch is on while the album is blocked. */
    @JvmStatic
    @Composable
    @JvmName("AlbumSelectRow")
    fun AlbumSelectRow(
        album: Album,
        isChecked: Boolean,
        titleColor: Color,
        subtitleColor: Color,
        iconColor: Color,
        onToggle: () -> Unit,
    ) {
        // The whole row and the Switch both call onToggle. The Switch's new checked value is
        // thrown away, so the state only changes when the caller flips isChecked.
        Row(
            Modifier.fillMaxWidth().clickable(onClick = onToggle).padding(horizontal = 16.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(Modifier.weight(1f)) {
                Text(album.name, fontSize = 16.sp, color = titleColor)
                // While the album is blocked, the subtitle shows the "blocked" label in place of
                // the photo count.
                Text(if (isChecked) "已屏蔽推荐" else "${album.imageCount} 张", fontSize = 13.sp, color = subtitleColor)
            }
            Switch(
                checked = isChecked,
                onCheckedChange = { onToggle() },
                colors = SwitchDefaults.colors(checkedTrackColor = iconColor)
            )
        }
    }
}
