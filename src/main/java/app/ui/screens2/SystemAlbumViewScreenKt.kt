/*
 * Shows a system album as a three-column photo grid, with a full-screen viewer layered on top
 * while one is open. PhotoGridItem draws one square tile: a flat placeholder, a downsampled Coil
 * thumbnail cached under a key built from the file id, and HDR/Live badges when both the caller's
 * flag and the file's detected feature allow them. Clicking a tile reports its window bounds.
 * SystemAlbumViewScreen owns a nullable ViewerSwipeState: while it is non-null the ImagePage
 * overlay is shown, and clearing it through the dismiss callback or the back handler returns to
 * the grid, whose items receive that same state holder.
 */
@file:JvmName("SystemAlbumViewScreenKt")

package app.ui.screens2

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Size
import com.drameza.v3.data.model.ImageFile
import app.ui.components.ImagePage
import app.ui.components.ViewerSwipeState
import app.ui.components.SourceRect
import app.preload.ImageLoaderProvider
import app.theme.DarkThemeLocal
import app.ui.components.ViewerBackHandler
import app.ui.components.rememberImageFeatures

@Composable
fun PhotoGridItem(
    file: ImageFile,
    showHdr: Boolean,
    showMotion: Boolean,
    onClick: (Rect?) -> Unit
) {
    val context = LocalContext.current
    // Remembered so the loader lookup runs once per tile rather than on every recomposition.
    val imageLoader = remember { ImageLoaderProvider.getImageLoader(context) }
    // A fixed pixel size, independent of screen density; with INEXACT precision the decoded bitmap
    // need not match it exactly.
    val gridCellSizePx = 240
    // Rewritten on every layout pass and read only at click time; it stays null until the tile is
    // first placed, which is why onClick takes a nullable Rect.
    val coordinatesHolder = remember { LayoutCoordinatesHolder() }

    val placeholderColor = if (DarkThemeLocal.current) 0xFF2C2C2E else 0xFFE5E5EA
    Box(
        modifier = Modifier
            .aspectRatio(1f)
            .padding(2.dp)
            .clip(RoundedCornerShape(4.dp))
            .onGloballyPositioned { coordinates -> coordinatesHolder.coordinates = coordinates }
            .clickable {
                // Bounds are computed at the moment of the click, so they reflect the current
                // scroll position rather than where the tile was first laid out.
                onClick(coordinatesHolder.coordinates?.boundsInWindow())
            }
    ) {
        // Keyed on the id alone, so every composition of the same file reuses one memory and disk
        // entry; for example, id 42 gives "sys_grid_42".
        val uniqueCacheKey = remember(file.id) { "sys_grid_${file.id}" }

        // Drawn beneath the image, so it shows until the thumbnail loads, or stays if loading
        // fails.
        Box(
            Modifier
                .fillMaxSize()
                .background(Color(placeholderColor))
        )

        // RGB_565 takes 2 bytes per pixel with no alpha, so a 240×240 thumbnail is about 115,200
        // bytes against 230,400 for ARGB_8888; Crop fills the square tile.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(file.uri)
                .size(Size(gridCellSizePx, gridCellSizePx))
                .precision(Precision.INEXACT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .allowHardware(true)
                .memoryCacheKey(uniqueCacheKey)
                .diskCacheKey(uniqueCacheKey)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .crossfade(false)
                .build(),
            contentDescription = file.displayName,
            imageLoader = imageLoader,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // 查询媒体特性标签
        val mediaFeatures = rememberImageFeatures(file, showHdr, showMotion)
        // Rebuilt on each recomposition, with HDR always ahead of Live.
        val badges = mutableListOf<String>()
        // A null feature result counts as no feature, so no badge appears until the features are
        // known.
        if (showHdr && mediaFeatures?.isHdr == true) badges.add("HDR")
        if (showMotion && mediaFeatures?.isMotionPhoto == true) badges.add("Live")

        // The badge row is composed only when at least one badge applies.
        if (badges.isNotEmpty()) {
            Row(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(4.dp),
                horizontalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                badges.forEach { badge ->
                    Box(
                        modifier = Modifier
                            .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(3.dp))
                            .padding(horizontal = 4.dp, vertical = 2.dp)
                    ) {
                        Text(
                            text = badge,
                            color = Color.White,
                            fontSize = 8.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }

    }
}

@Composable
fun SystemAlbumViewScreen(
    title: String,
    images: List<ImageFile>,
    onNavigateBack: () -> Unit,
    showHdr: Boolean,
    showMotion: Boolean,
    showDetails: Boolean,
    viewerMode: Int
) {
    val isDark = DarkThemeLocal.current

    // The background and text colours flip with the dark theme; the secondary text colour is the
    // same in both.
    val bgColor = if (isDark) Color.Black else Color(0xFFF2F2F7)
    val textColor = if (isDark) Color.White else Color(0xFF1C1C1E)
    val subTextColor = Color(0xFF8E8E93)

    // The state object itself is kept so it can be handed to the grid items, while the delegated
    // variable below reads and writes it inside this function.
    val viewerState = remember { mutableStateOf<ViewerSwipeState?>(null) }
    var selectedImageForView by viewerState

    val gridState = rememberLazyGridState()

    // Back is intercepted only while the viewer is open, and there it closes the viewer rather
    // than leaving the screen.
    ViewerBackHandler(selectedImageForView != null) {
        selectedImageForView = null
    }

    // The Box stacks its children, so the viewer composed after the Column draws above the grid.
    Box(modifier = Modifier.fillMaxSize().background(bgColor)) {
        // Status-bar padding applies to the header and grid only; the overlay sits outside this
        // Column and so is not padded.
        Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
            // 顶部栏
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                IconButton(onClick = onNavigateBack) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "返回",
                        tint = textColor
                    )
                }
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = title,
                        color = textColor,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The count is the full list size, e.g. 12 images show "12 张照片".
                    Text(
                        text = "${images.size} 张照片",
                        color = subTextColor,
                        fontSize = 13.sp
                    )
                }
            }

            // 图片网格
            val navBarInsets = WindowInsets.navigationBars.asPaddingValues()
            // weight(1f) gives the grid all height left below the header; the bottom padding adds
            // the navigation-bar inset (e.g. 4dp + 48dp = 52dp), so the last row can scroll clear
            // of the bar.
            LazyVerticalGrid(
                columns = GridCells.Fixed(3),
                modifier = Modifier.weight(1f),
                state = gridState,
                contentPadding = PaddingValues(
                    start = 4.dp, top = 4.dp, end = 4.dp,
                    bottom = 4.dp + navBarInsets.calculateBottomPadding()
                )
            ) {
                // One cell per index: ImageGridItem is called with the list (passed twice), the
                // feature flags and the shared viewer state, and the function it returns is
                // invoked with the grid item scope and that index.
                items(images.size) { ImageGridItem(images, showHdr, showMotion, images, viewerState)(this, it) }
            }
        }

        // 单独提升层级，实现沉浸式全屏覆盖导航栏与状态栏
        selectedImageForView?.let { state ->
            ImagePage(
                state = state,
                onDismiss = { selectedImageForView = null },
                modifier = Modifier,
                showHdr = showHdr,
                showMotion = showMotion,
                playSound = showDetails,
                volumePercent = viewerMode
            )
        }

    }
}
