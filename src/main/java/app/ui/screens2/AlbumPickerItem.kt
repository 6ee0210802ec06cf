/*
 * Draws one album as a clickable list row with a 48 dp rounded thumbnail, the album name, its
 * photo count and a trailing arrow. The class holds everything a row needs, so a lazy list can
 * call the instance with an item index, and it reads that album from albums. The thumbnail shows
 * the album's cover image, found by id in images and loaded through the shared Coil ImageLoader,
 * or else the album's emoji. A tap passes the whole Album to onAlbumClick.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Size
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile

class AlbumPickerItem(
    private val albums: ArrayList<Album>,
    private val onAlbumClick: (Album) -> Unit,
    private val images: List<ImageFile>,
    private val countColor: Color,
    private val context: Context,
    private val imageLoader: ImageLoader,
    private val titleColor: Color
) {

    @Composable
    operator fun invoke(parentScope: LazyItemScope, index: Int) {
        // index must lie within albums; an index past the end throws.
        val album = albums[index]
        // This searches images in a line on every composition. coverImage stays null when the
        // album has no coverImageId or no image has that id, and then the emoji branch below is
        // used.
        val coverImage = album.coverImageId?.let { cid -> images.firstOrNull { it.id == cid } }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onAlbumClick(album) }
                .padding(horizontal = 20.dp, vertical = 10.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The background is the album's own color at 20% alpha, or a fixed fallback color at
            // 15% alpha. It shows behind the emoji and is hidden by a cropped cover image.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(
                        album.color?.let { Color(it).copy(alpha = 0.2f) }
                            ?: Color(0xFF007AFF).copy(alpha = 0.15f)
                    ),
                contentAlignment = Alignment.Center
            ) {
                if (coverImage != null) {
                    // Asks Coil for a 144x144 px decode with inexact precision, so it need not hit
                    // that size exactly. The result is cropped to fill the box instead of loading
                    // the full photo.
                    AsyncImage(
                        model = ImageRequest.Builder(context)
                            .data(coverImage.uri)
                            .size(Size(144, 144))
                            .precision(Precision.INEXACT)
                            .crossfade(true)
                            .build(),
                        contentDescription = album.name,
                        imageLoader = imageLoader,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // Falls back to a folder emoji when the album has no emoji.
                    Text(album.emoji ?: "📁", fontSize = 24.sp)
                }
            }

            Spacer(Modifier.width(14.dp))

            // weight(1f) gives the text column all the width left over, which pushes the arrow to
            // the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    album.name,
                    color = titleColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                Text(
                    "${album.imageCount} 张照片",
                    color = countColor,
                    fontSize = 13.sp
                )
            }

            // The back arrow is flipped horizontally so it points forward. It has no
            // contentDescription, so screen readers skip it.
            Icon(
                Icons.AutoMirrored.Rounded.ArrowBack,
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .scale(scaleX = -1f, scaleY = 1f),
                tint = countColor
            )
        }
    }
}
