package app.ui.screens2

import android.view.Window
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.outlined.DeleteForever
import androidx.compose.material.icons.outlined.Restore
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.album.MotionPhotoParser
import app.theme.AppColors
import app.ui.components.MediaBadgeRow
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.imageLoader
import coil.request.ImageRequest
import com.drameza.v3.data.model.ImageFile
import com.drameza.v3.data.model.MotionPhotoInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The recycle bin's photo pieces: the grid card and the full-screen pager (RecycleBinScreen.kt). */
object ImageCardLayout {

    /**
     * The full-screen pager over the bin, opened at [initialPage]: back, the page count, and per photo "恢复"
     * ([onRestore]) and "永久删除" ([onDelete]).
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(
        images: List<ImageFile>,
        initialPage: Int,
        onBack: () -> Unit,
        onDelete: (ImageFile) -> Unit,
        onRestore: (ImageFile) -> Unit,
        showHdrBadges: Boolean,
        showMotionBadges: Boolean,
        playMotionSound: Boolean,
        motionSoundVolume: Int,
    ) {
        BackHandler(onBack = onBack)
        val showBars = remember { mutableStateOf(true) }
        val pagerState = rememberPagerState(initialPage = initialPage.coerceIn(0, (images.size - 1).coerceAtLeast(0))) { images.size }
        Box(Modifier.fillMaxSize().background(Color.Black)) {
            HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize(), key = { images.getOrNull(it)?.id ?: it }) { page ->
                val image = images.getOrNull(page) ?: return@HorizontalPager
                BinPage(image, { showBars.value = !showBars.value }, playMotionSound, motionSoundVolume)
            }
            if (showBars.value) Row(
                Modifier.fillMaxWidth().statusBarsPadding().padding(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Outlined.ArrowBack, "返回", tint = Color.White) }
                if (images.isNotEmpty()) {
                    Text("${pagerState.currentPage + 1} / ${images.size}", color = Color.White, fontSize = 16.sp)
                }
            }
            val current = images.getOrNull(pagerState.currentPage)
            if (current != null && showBars.value) {
                Row(
                    Modifier.align(Alignment.BottomCenter).fillMaxWidth().navigationBarsPadding().padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    TextButton(onClick = { onRestore(current) }) {
                        Icon(Icons.Outlined.Restore, null, tint = AppColors.accent)
                        Text(" 恢复", color = AppColors.accent)
                    }
                    TextButton(onClick = { onDelete(current) }) {
                        Icon(Icons.Outlined.DeleteForever, null, tint = AppColors.destructive)
                        Text(" 永久删除", color = AppColors.destructive)
                    }
                }
            }
        }
    }

    /**
     * One photo of the pager, drawn by [RecycleBinImageContent]: a still photo zooms 2× and back on a tap; a Live
     * photo plays while held (with [playMotionSound] at [motionSoundVolume]) and a tap runs [onTap].
     */
    @Composable
    private fun BinPage(image: ImageFile, onTap: () -> Unit, playMotionSound: Boolean, motionSoundVolume: Int) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val zoom = remember(image.id) { Animatable(1f) }
        val offsetY = remember(image.id) { Animatable(0f) }
        val alpha = remember(image.id) { Animatable(1f) }
        val motionInfo = produceState<MotionPhotoInfo?>(null, image.id) {
            value = withContext(Dispatchers.IO) { MotionPhotoParser.parse(context, image.uri) }
        }.value
        val containerSize = remember(image.id) { mutableStateOf<IntSize?>(null) }
        val isLoading = remember(image.id) { mutableStateOf(true) }
        val isAutoMotion = remember(image.id) { mutableStateOf(false) }
        val pressStartTime = remember(image.id) { mutableStateOf(0L) }
        val isPlayingMotion = remember(image.id) { mutableStateOf(false) }
        val position = remember(image.id) { mutableLongStateOf(0L) }
        BoxWithConstraints(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            with(
                RecycleBinImageContent(
                    image, zoom.value, Offset.Zero, motionInfo == null, motionInfo, scope, zoom, offsetY, alpha, onTap,
                    containerSize, isLoading, isAutoMotion, pressStartTime, isPlayingMotion, position, context,
                    context.imageLoader, playMotionSound, motionSoundVolume,
                ),
            ) { Content() }
        }
    }

    /**
     * One square grid card: a tap is [onSelectionToggle], a long press [onLongClick]; in selection mode a check box
     * shows whether it [isSelected]; [existingTags] are drawn as badges.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun RecycleBinImageCard(
        image: ImageFile,
        imageLoader: ImageLoader,
        isSelectionMode: Boolean,
        isSelected: Boolean,
        existingTags: List<String>,
        onLongClick: () -> Unit,
        onSelectionToggle: () -> Unit,
    ) {
        val context = LocalContext.current
        Box(
            Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(RoundedCornerShape(8.dp))
                .background(Color(0xFF8E8E93).copy(alpha = 0.2f))
                .combinedClickable(onLongClick = onLongClick, onClick = onSelectionToggle),
        ) {
            AsyncImage(
                model = ImageRequest.Builder(context).data(image.uri).size(360).build(),
                contentDescription = image.displayName,
                imageLoader = imageLoader,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            MediaBadgeRow(existingTags, Modifier.align(Alignment.BottomStart).padding(4.dp))
            if (isSelectionMode) {
                if (isSelected) {
                    Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.25f)))
                }
                Box(
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(6.dp)
                        .size(24.dp)
                        .background(if (isSelected) Color(0xFF007AFF) else Color.Black.copy(alpha = 0.2f), RoundedCornerShape(6.dp))
                        .border(1.5.dp, Color.White, RoundedCornerShape(6.dp)),
                    contentAlignment = Alignment.Center,
                ) {
                    if (isSelected) Icon(Icons.Filled.Check, "Selected", Modifier.size(16.dp), tint = Color.White)
                }
            }
        }
    }

    /** The zoomable page ([imagePage]) under the names the full-screen pager content uses. */
    @Composable
    fun FullScreenImagePage(
        currentImage: ImageFile,
        imageLoader: ImageLoader,
        showTitle: Boolean,
        showDate: Boolean,
        showLabels: Boolean,
        maxImageWidthPx: Int,
        onDismiss: () -> Unit,
        window: Window?,
        windowFlags: Int,
        onPageOffsetChanged: (Float) -> Unit,
        onPageVisibilityChanged: (Boolean) -> Unit,
    ) = imagePage(
        currentImage, imageLoader, showTitle, showDate, showLabels, maxImageWidthPx, onDismiss, window, windowFlags,
        onPageOffsetChanged, onPageVisibilityChanged,
    )

    /** [app.ui.screens2.clampOffset] under the name the pinch-zoom gesture uses. */
    fun clampOffset(offset: Offset, size: Size, scale: Float): Offset = app.ui.screens2.clampOffset(offset, size, scale)
}
