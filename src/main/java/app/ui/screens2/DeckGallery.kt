package app.ui.screens2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.album.AlbumManager
import app.theme.DarkThemeLocal
import app.ui.components.AlbumCountHeader
import app.ui.components.AlbumListItem
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile

/**
 * The names of the app's own albums (those with AlbumManager metadata, i.e. folders under
 * Pictures/Tabula/); the other buckets are the system's.
 */
@Composable
internal fun appAlbumNames(): Set<String> =
    AlbumManager.getInstance(LocalContext.current).metadataState.collectAsState().value.keys

/**
 * The deck's gallery mode: the app's albums with their covers and counts (a tap opens the album
 * view), then the card of the other albums (a tap opens them), with the library refresh on top.
 */
@Composable
internal fun DeckGallery(
    albums: List<Album>,
    allImages: List<ImageFile>,
    onOpenAlbum: (Album) -> Unit,
    onOpenOtherAlbums: (Any?) -> Unit,
    onRefreshLibrary: () -> Unit,
    modifier: Modifier,
) {
    val dark = DarkThemeLocal.current
    val textColor = if (dark) Color.White else Color.Black
    val cardColor = if (dark) Color(0xFF1C1C1E) else Color.White
    val names = appAlbumNames()
    val mine = albums.filter { it.id in names && !it.isHidden }
    val others = albums.filter { it.id !in names && !it.isHidden }
    val covers = allImages.associateBy { it.id }
    val item = AlbumListItem(
        mine, false, onOpenAlbum, emptySet(), {}, {}, textColor.value.toLong(), Color.Gray.value.toLong(), true,
        mine.mapNotNull { album -> album.coverImageId?.let { it to covers[it] } }.toMap()
    )
    LazyColumn(modifier) {
        item {
            Row(Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                Text("我的图集", color = textColor, fontSize = 20.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                IconButton(onClick = onRefreshLibrary) {
                    Icon(Icons.Outlined.Refresh, contentDescription = "刷新图库", tint = textColor)
                }
            }
        }
        if (mine.isEmpty()) {
            item {
                Text("还没有创建图集", color = Color.Gray, fontSize = 14.sp, modifier = Modifier.padding(16.dp))
            }
        }
        items(mine.size) { index -> item(this, index) }
        if (others.isNotEmpty()) {
            item(key = "other_albums_card") {
                AlbumCountHeader(others.size, others.sumOf { it.imageCount }, { onOpenOtherAlbums(others) }, cardColor, textColor, false)
            }
        }
    }
}
