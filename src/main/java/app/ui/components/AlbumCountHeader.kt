package app.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.Icon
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
import coil.compose.AsyncImage
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile

/**
 * The gallery's album rows (CategorizedAlbumsView.kt): one album with its cover and photo count,
 * and the summary card of the albums kept apart ("其他相册").
 */
@OptIn(ExperimentalFoundationApi::class)
object AlbumCountHeader {

    /**
     * One album: the cover ([coverImage], else the album's cover uri, else its emoji), name and
     * count. In selection mode a check mark shows whether it is [isSelected].
     */
    @Composable
    operator fun invoke(
        album: Album,
        coverImage: ImageFile?,
        onClick: () -> Any?,
        onLongClick: () -> Any?,
        isSelecting: Boolean,
        isSelected: Boolean,
        tintColor: Long,
        borderColor: Long,
        showCount: Boolean,
    ) {
        val textColor = Color(tintColor.toULong())
        Row(
            Modifier.fillMaxWidth()
                .combinedClickable(onClick = { onClick() }, onLongClick = { onLongClick() })
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                Modifier.size(56.dp).clip(RoundedCornerShape(10.dp))
                    .background(album.color?.let { Color(it.toULong()).copy(alpha = 0.2f) } ?: Color(borderColor.toULong()).copy(alpha = 0.15f)),
                contentAlignment = Alignment.Center
            ) {
                val cover = coverImage?.uri ?: album.coverUri
                if (cover != null) {
                    AsyncImage(cover, album.name, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                } else {
                    Text(album.emoji ?: "📁", fontSize = 24.sp)
                }
            }
            Spacer(Modifier.width(14.dp))
            Column(Modifier.weight(1f)) {
                Text(album.name, color = textColor, fontSize = 16.sp, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                if (showCount) Text("${album.imageCount} 张", color = Color.Gray, fontSize = 13.sp)
            }
            if (isSelecting) {
                Icon(Icons.Rounded.CheckCircle, null, tint = if (isSelected) Color(0xFF007AFF) else Color.Gray.copy(alpha = 0.4f))
            }
        }
    }

    /** The card of the albums outside the app's own: how many and their photos; a tap opens them. */
    @Composable
    operator fun invoke(
        albumCount: Int,
        imageCount: Int,
        actionContent: () -> Unit,
        headerColor: Color,
        textColor: Color,
        compact: Boolean,
    ) {
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = if (compact) 4.dp else 8.dp)
                .clip(RoundedCornerShape(14.dp)).background(headerColor)
                .combinedClickable(onClick = actionContent).padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(Modifier.weight(1f)) {
                Text("其他相册", color = textColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                Text("$albumCount 个相册 · $imageCount 张照片", color = Color.Gray, fontSize = 13.sp)
            }
            Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, null, tint = Color.Gray)
        }
    }
}
