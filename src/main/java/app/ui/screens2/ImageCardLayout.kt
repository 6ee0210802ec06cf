package app.ui.screens2

import android.content.pm.ActivityInfo
import android.view.Window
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
import androidx.compose.material.icons.outlined.DeleteForever
import androidx.compose.material.icons.outlined.Restore
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import app.album.MotionPhotoParser
import app.theme.AppColors
import app.ui.components.DisposableWindowEffect
import app.ui.components.MediaBadgeRow
import app.ui.components.findActivity
import app.ui.components.rememberImageFeatures
import app.ui.components.tapGestureSuspend
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.imageLoader
import coil.request.ImageRequest
import com.drameza.v3.data.model.ImageFile
import com.drameza.v3.data.model.MotionPhotoInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The recycle bin's photo pieces: the grid card, the full-screen pager and its page (RecycleBinScreen.kt). */
object ImageCardLayout {

    /**
     * The full-screen pager over the bin, opened at [initialPage] (RecycleBinAnimatedContent): back ([onBack]),
     * the page count, and for the photo on show "恢复" ([onDelete], which restores it) and "永久删除"
     * ([onToggleSelect], which asks to delete it). The parameters keep the names the caller gives them: the flags
     * are the bin's settings, [isSelecting] the HDR badges (and the window's HDR mode), [isAllSelected] the Live
     * badge, [allowRestore] the Live sound, and [gridColumns] its volume. The pages are [FullScreenPagerContent]'s;
     * the pager keeps still while the page is zoomed in.
     */
    @Composable
    operator fun invoke(
        images: List<ImageFile>,
        initialPage: Int,
        onBack: () -> Any?,
        onDelete: (ImageFile) -> Unit,
        onToggleSelect: (ImageFile) -> Any?,
        isSelecting: Boolean,
        isAllSelected: Boolean,
        allowRestore: Boolean,
        gridColumns: Int,
    ) {
        val context = LocalContext.current
        val window = remember { context.findActivity()?.window }
        val pagerState = rememberPagerState(initialPage = initialPage.coerceIn(0, (images.size - 1).coerceAtLeast(0))) { images.size }
        val scale = remember { mutableFloatStateOf(1f) }
        val zoomed = remember { mutableStateOf(false) }
        val colorMode = remember { window?.colorMode ?: ActivityInfo.COLOR_MODE_DEFAULT }
        val current = images.getOrNull(pagerState.currentPage)
        // An HDR photo is shown in the window's HDR colour mode; leaving restores the mode it had.
        if (isSelecting && window != null && current != null) {
            val features = rememberImageFeatures(current, true, false)
            DisposableEffect(window) { DisposableWindowEffect(window, colorMode, 2).invoke(this) }
            LaunchedEffect(features?.isHdr) {
                val mode = if (features?.isHdr == true) ActivityInfo.COLOR_MODE_HDR else ActivityInfo.COLOR_MODE_DEFAULT
                @Suppress("UNCHECKED_CAST")
                (SetWindowColorModeJob(window, mode, null) as suspend CoroutineScope.() -> Any?).invoke(this)
            }
        }
        val pageContent = FullScreenPagerContent(
            images, context.imageLoader, isSelecting, isAllSelected, allowRestore, gridColumns, { onBack() }, window,
            colorMode, pagerState, scale, zoomed,
        )
        // Taps beside the photo stay in the viewer.
        Box(Modifier.fillMaxSize().background(Color.Black).pointerInput(Unit) { tapGestureSuspend() }) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize(),
                userScrollEnabled = !zoomed.value && scale.floatValue <= 1.05f,
                key = { images.getOrNull(it)?.id ?: it },
            ) { page -> pageContent(this, page) }
            Row(
                Modifier.fillMaxWidth().statusBarsPadding().padding(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = { onBack() }, content = SheetComposables.sheetContent2 as @Composable () -> Unit)
                if (images.isNotEmpty()) {
                    Text("${pagerState.currentPage + 1} / ${images.size}", color = Color.White, fontSize = 16.sp)
                }
            }
            if (current != null) {
                Row(
                    Modifier.align(Alignment.BottomCenter).fillMaxWidth().navigationBarsPadding().padding(16.dp),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                ) {
                    TextButton(onClick = { onDelete(current) }) {
                        Icon(Icons.Outlined.Restore, null, tint = AppColors.accent)
                        Text(" 恢复", color = AppColors.accent)
                    }
                    TextButton(onClick = { onToggleSelect(current) }) {
                        Icon(Icons.Outlined.DeleteForever, null, tint = AppColors.destructive)
                        Text(" 永久删除", color = AppColors.destructive)
                    }
                }
            }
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
                // The check mark is the bin's (SheetComposables); an unselected card shows the empty box.
                Box(Modifier.align(Alignment.TopEnd).padding(6.dp)) {
                    if (isSelected) {
                        SheetComposables.sheetContent1.invoke(this, currentComposer, 0)
                    } else {
                        Box(
                            Modifier.size(24.dp).background(Color.Black.copy(alpha = 0.2f), RoundedCornerShape(6.dp))
                                .border(1.5.dp, Color.White, RoundedCornerShape(6.dp)),
                        )
                    }
                }
            }
        }
    }

    /**
     * One photo of the bin's pager ([FullScreenPagerContent] names its arguments): drawn by
     * [RecycleBinImageContent], it zooms (1–8×) and pans with two fingers ([GestureAwaitContinuation]) and, zoomed
     * in, with one ([DragStartHandler]; the content's tap-to-zoom stays off), a Live photo plays while held (with
     * sound [showLabels] at [maxImageWidthPx]) and shows its badge when [showDate] ([LiveBadgeDelay]), the HDR badge
     * shows when [showTitle], and a tap runs
     * [onDismiss]. [onPageOffsetChanged] hears the zoom, [onPageVisibilityChanged] whether a pinch is under way.
     * The window's colour mode is the pager's ([window], [windowFlags]).
     */
    @Composable
    fun FullScreenImagePage(
        currentImage: ImageFile,
        imageLoader: ImageLoader,
        showTitle: Boolean,
        showDate: Boolean,
        showLabels: Boolean,
        maxImageWidthPx: Int,
        onDismiss: () -> Unit,
        @Suppress("UNUSED_PARAMETER") window: Window?,
        @Suppress("UNUSED_PARAMETER") windowFlags: Int,
        onPageOffsetChanged: (Float) -> Unit,
        onPageVisibilityChanged: (Boolean) -> Unit,
    ) {
        val image = currentImage
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val zoom = remember(image.id) { Animatable(1f) }
        val offsetX = remember(image.id) { Animatable(0f) }
        val offsetY = remember(image.id) { Animatable(0f) }
        val alpha = remember(image.id) { Animatable(1f) }
        val motionInfo = produceState<MotionPhotoInfo?>(null, image.id, showDate) {
            value = if (showDate) withContext(Dispatchers.IO) { MotionPhotoParser.parse(context, image.uri) } else null
        }.value
        val features = rememberImageFeatures(image, showTitle, showDate)
        val frameSize = remember(image.id) { mutableStateOf(Size.Zero) }
        val lastZoomTime = remember(image.id) { mutableLongStateOf(0L) }
        val containerSize = remember(image.id) { mutableStateOf<IntSize?>(null) }
        val isLoading = remember(image.id) { mutableStateOf(true) }
        val isAutoMotion = remember(image.id) { mutableStateOf(false) }
        val pressStartTime = remember(image.id) { mutableStateOf(0L) }
        val isPlayingMotion = remember(image.id) { mutableStateOf(false) }
        val position = remember(image.id) { mutableLongStateOf(0L) }
        val liveEnabled = remember { mutableStateOf(showDate) }.apply { value = showDate }
        val liveHint = remember(image.id) { mutableStateOf(false) }
        val liveBadge = remember(image.id) { mutableStateOf(false) }
        LaunchedEffect(image.id, motionInfo, features?.isMotionPhoto) {
            LiveBadgeDelay(motionInfo, features?.isMotionPhoto == true, liveEnabled, liveHint, liveBadge).run()
        }
        LaunchedEffect(image.id) { snapshotFlow { zoom.value }.collect { onPageOffsetChanged(it) } }
        BoxWithConstraints(
            Modifier
                .fillMaxSize()
                .onSizeChanged { frameSize.value = it.toSize() }
                .pointerInput(image.id) {
                    GestureAwaitContinuation(onPageVisibilityChanged, offsetX, offsetY, zoom, scope, lastZoomTime, frameSize)
                        .invoke(this)
                }
                // One finger pans the photo while it is zoomed in.
                .pointerInput(image.id, zoom.value > 1.01f) {
                    DragStartHandler(zoom.value, zoom, offsetX, offsetY, scope, lastZoomTime, frameSize).invoke(this)
                },
            contentAlignment = Alignment.Center,
        ) {
            with(
                RecycleBinImageContent(
                    image, zoom.value, Offset(offsetX.value, offsetY.value), false, motionInfo, scope, zoom,
                    offsetY, alpha, onDismiss, containerSize, isLoading, isAutoMotion, pressStartTime, isPlayingMotion,
                    position, context, imageLoader, showLabels, maxImageWidthPx,
                ),
            ) { Content() }
            val badges = listOfNotNull(
                "HDR".takeIf { showTitle && features?.isHdr == true },
                "Live".takeIf { liveHint.value || liveBadge.value },
            )
            MediaBadgeRow(badges, Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(12.dp))
        }
    }

    /** [app.ui.screens2.clampOffset] under the name the pinch-zoom gesture uses. */
    fun clampOffset(offset: Offset, size: Size, scale: Float): Offset = app.ui.screens2.clampOffset(offset, size, scale)
}
