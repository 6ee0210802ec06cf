/*
 * Draws the rows and controls of the clean-up chooser. Album and month rows both go through one
 * private row layout and differ only in cover, title and count text, while the scope switch and
 * the sliding toggle stand alone. Colours arrive as Long holding Color's packed value and are
 * rebuilt with Color(toULong()). Every piece is stateless apart from the knob animation, and
 * selection, progress and taps are owned by the caller.
 */
@file:JvmName("AlbumSection")

package app.ui.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.album.AlbumCleanupInfo
import app.ui.screens.DialogState
import coil.compose.AsyncImage
import com.drameza.v3.data.model.Album

/*
 * The clean-up chooser's pieces (the album and month rows with their analysis progress, the scope switch and
 * its toggle). Java reaches the rows as `AlbumSection.albumSection` / `pickedImageSection`.
 */

/** One album to clean up: cover, name, count, and how far its analysis got ([progress]). */
@JvmName("albumSection")
@Composable
fun AlbumSection(
    album: Album,
    cleanupInfo: AlbumCleanupInfo?,
    isSelected: Boolean,
    isAnalyzing: Boolean,
    progress: Float,
    borderColor: Long,
    textColor: Long,
    iconColor: Long,
    enabled: Boolean,
    onClick: () -> Any?,
) = SectionRow(album.coverUri, album.name, "${album.imageCount} 张", cleanupInfo, isSelected, isAnalyzing, progress, borderColor, textColor, iconColor, enabled, onClick)

/** One month to clean up ([picked] is a [MonthInfo]), drawn as an album row is. */
@Composable
fun pickedImageSection(
    picked: PickedImage,
    cleanupInfo: AlbumCleanupInfo?,
    isSelected: Boolean,
    isAnalyzing: Boolean,
    progress: Float,
    borderColor: Long,
    textColor: Long,
    iconColor: Long,
    enabled: Boolean,
    onClick: () -> Any?,
) {
    // picked must be a MonthInfo; any other PickedImage throws ClassCastException here.
    val month = picked as MonthInfo
    // The cover is the month's first image, or null for a month with no images, which leaves the
    // grey placeholder.
    SectionRow(month.images.firstOrNull()?.uri, month.label, "${month.imageCount} 张", cleanupInfo, isSelected, isAnalyzing, progress, borderColor, textColor, iconColor, enabled, onClick)
}

/**
 * Lays out one selectable card: a cover thumbnail, title and count, an optional progress bar, and
 * a trailing spinner or check mark, all tinted from iconColor.
 */
@Composable
private fun SectionRow(
    cover: Any?, title: String, count: String, cleanupInfo: AlbumCleanupInfo?, isSelected: Boolean, isAnalyzing: Boolean,
    progress: Float, borderColor: Long, textColor: Long, iconColor: Long, enabled: Boolean, onClick: () -> Any?,
) {
    val accent = Color(iconColor.toULong())
    // A selected row is tinted with the accent at 12% alpha, any other row with borderColor at 8%.
    // clickable sits after clip so its ripple stays inside the rounded card, and the inner 12 dp
    // padding comes after it so the whole card is the touch target.
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp).clip(RoundedCornerShape(12.dp))
            .background(if (isSelected) accent.copy(alpha = 0.12f) else Color(borderColor.toULong()).copy(alpha = 0.08f))
            .clickable(enabled = enabled) { onClick() }.padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(Modifier.size(44.dp).clip(RoundedCornerShape(8.dp)).background(Color.Gray.copy(alpha = 0.2f))) {
            if (cover != null) AsyncImage(cover, title, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
        Spacer(Modifier.width(12.dp))
        Column(Modifier.weight(1f)) {
            Text(title, color = Color(textColor.toULong()), fontSize = 15.sp, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // A completed clean-up adds " · 已完成" after the count, e.g. "120 张 · 已完成".
            Text(
                if (cleanupInfo?.isCompleted == true) "$count · 已完成" else count,
                color = Color.Gray, fontSize = 12.sp
            )
            // && binds tighter than ||, so the bar shows while analysing, or when progress is
            // above 0 and the item is not completed; progress 0.4 on a completed item shows no
            // bar.
            if (isAnalyzing || progress > 0f && cleanupInfo?.isCompleted != true) {
                LinearProgressIndicator({ progress }, Modifier.fillMaxWidth().padding(top = 4.dp), color = accent)
            }
        }
        // The spinner takes the place of the check mark while analysing, even on a selected row.
        if (isAnalyzing) CircularProgressIndicator(Modifier.size(18.dp), color = accent, strokeWidth = 2.dp)
        else if (isSelected) Icon(Icons.Rounded.CheckCircle, null, tint = accent)
    }
}

/** The clean-up scope switch: all photos, one album or one month; a tap hands the scope to [onChange]. */
@Composable
fun AnimatedSection(state: DialogState, onChange: (DialogState) -> Unit, enabled: Boolean, color: Long, modifier: Modifier) {
    // The three scopes in display order; the switch highlights the one equal to state.
    val items = listOf(
        ToggleItem(DialogState.GLOBAL, "全部", null),
        ToggleItem(DialogState.ALBUM, "按图集", null),
        ToggleItem(DialogState.IMAGE, "按月份", null),
    )
    val accent = Color(color.toULong())
    Row(modifier.clip(RoundedCornerShape(12.dp)).background(Color.Gray.copy(alpha = 0.12f)).padding(3.dp)) {
        items.forEach { item ->
            val selected = item.mode == state
            Box(
                Modifier.weight(1f).clip(RoundedCornerShape(10.dp)).background(if (selected) accent else Color.Transparent)
                    .clickable(enabled = enabled) { onChange(item.mode) }.padding(vertical = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(item.label, color = if (selected) Color.White else Color.Gray, fontSize = 14.sp, fontWeight = FontWeight.Medium)
            }
        }
    }
}

/** A switch of [width] x [height] dp: the knob slides to the end while [checked]. */
@Composable
fun StyledToggle(
    checked: Boolean,
    enabled: Boolean,
    width: Float,
    height: Float,
    highlighted: Boolean,
    activeColor: Long,
    inactiveColor: Long,
    onClick: () -> Unit,
) {
    // The knob leaves 2 dp on each side: for a 51 × 31 switch it is 27 dp and slides from x = 2 to
    // 51 − 27 − 2 = 22 dp.
    val knob = height - 4f
    val offset = animateDpAsState(if (checked) (width - knob - 2f).dp else 2.dp, label = "toggleKnob")
    Box(
        Modifier.width(width.dp).height(height.dp).clip(CircleShape)
            .background(Color(if (checked) activeColor.toULong() else inactiveColor.toULong()).copy(alpha = if (enabled) 1f else 0.4f))
            .clickable(enabled = enabled, onClick = onClick)
    ) {
        Box(
            Modifier.offset(x = offset.value, y = 2.dp).size(knob.dp).clip(CircleShape)
                .background(if (highlighted) Color(0xFFFFFFFF) else Color(0xFFF2F2F7))
        )
    }
}
