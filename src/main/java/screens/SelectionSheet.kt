/*
 * Lays out the other-albums screen as a header row above a lazy list of album cards. Cover URIs
 * are worked out again only when the album or image list changes, and the list looks them up by
 * album ID as it draws. Colours switch on the dark-theme flag. A tap on a card calls the feedback
 * callback first and then the open callback, each with that album.
 */
package screens

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.preload.ImageLoaderProvider
import app.theme.DarkThemeLocal
import app.ui.components.ComposeSlot
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile

/**
 * The other-albums screen: the albums that the tag bar does not show, each with its cover and its
 * photo count. Tapping one gives a haptic tick ([onFeedback]) and opens it ([onAlbumClick]); the
 * back arrow runs [onBack].
 */
@Composable
fun SelectionSheet(
    otherAlbums: List<Album>,
    allImages: List<ImageFile>,
    onAlbumClick: (Album) -> Unit,
    onFeedback: (Any?) -> Unit,
    onBack: () -> Unit
) {
    val isDark = DarkThemeLocal.current
    val bgColor = if (isDark) Color.Black else Color(0xFFF2F2F7)
    val cardColor = if (isDark) Color(0xFF1C1C1E) else Color.White
    val textColor = if (isDark) Color.White else Color(0xFF1C1C1E)
    val subTextColor = Color(0xFF8E8E93)
    val context = LocalContext.current
    // The loader is fetched from ImageLoaderProvider once and kept across recompositions, so every
    // cover request shares it.
    val imageLoader = remember { ImageLoaderProvider.getImageLoader(context) }
    // An album without a stored cover shows its newest photo in the library.
    val covers = remember(otherAlbums, allImages) {
        // Photos are matched to an album when their bucketDisplayName equals the album's name, not
        // its ID. For example, two matching photos dated 100 and 200 give the URI of the one dated
        // 200. An album with no match maps to null.
        otherAlbums.associate { album ->
            album.id to (album.coverUri ?: allImages.filter { it.bucketDisplayName == album.name }
                .maxByOrNull { it.dateModified }?.uri?.toString())
        }
    }

    // The background is set before statusBarsPadding, so it fills behind the status bar while the
    // header starts below it.
    Column(modifier = Modifier.fillMaxSize().background(bgColor).statusBarsPadding()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onBack) {
                // The back icon is drawn by calling the ComposeSlot result as a composable
                // function, with the current composer and no changed flags, after passing it
                // textColor's packed value.
                @Suppress("UNCHECKED_CAST")
                (ComposeSlot(textColor.value.toLong(), 13) as Function2<Composer, Int, Any?>)
                    .invoke(currentComposer, 0)
            }
            Column {
                Text(text = "其他相册", color = textColor, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                // The count is the size of the list passed in, which is the same list the cards
                // below show.
                Text(text = "${otherAlbums.size} 个相册", color = subTextColor, fontSize = 13.sp)
            }
        }
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Keys are album IDs, so IDs in otherAlbums must be distinct; Compose throws at
            // runtime on duplicate keys.
            items(otherAlbums, key = { it.id }) { album ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(cardColor)
                        .clickable {
                            // Feedback runs before the album opens and receives the album as its
                            // argument.
                            onFeedback(album)
                            onAlbumClick(album)
                        }
                        .padding(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(56.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .background(if (isDark) Color(0xFF2C2C2E) else Color(0xFFE5E5EA))
                    ) {
                        // When an album has no cover URI, only the placeholder tile colour shows.
                        covers[album.id]?.let { cover ->
                            AsyncImage(
                                model = ImageRequest.Builder(context).data(cover).size(240, 240)
                                    .bitmapConfig(Bitmap.Config.RGB_565).build(),
                                contentDescription = album.name,
                                imageLoader = imageLoader,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Crop
                            )
                        }
                    }
                    Spacer(Modifier.width(12.dp))
                    // weight(1f) gives the text the width left after the cover, so a long name is
                    // cut off with an ellipsis on one line.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = album.name,
                            color = textColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Medium,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        // This count comes from the album's imageCount field, not from allImages.
                        Text(text = "${album.imageCount} 张照片", color = subTextColor, fontSize = 13.sp)
                    }
                }
            }
            // Adds blank space after the last card, beyond the normal card spacing.
            item { Spacer(Modifier.height(32.dp)) }
        }
    }
}
