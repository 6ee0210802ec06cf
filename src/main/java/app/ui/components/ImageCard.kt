/*
 * Renders one rounded, shadowed card that loads the file's image through a shared Coil loader and
 * overlays media badges at its top-left corner, plus a blank, lighter placeholder with the same
 * shape. The decode size comes from the file's aspect ratio and is remembered per file. Each
 * request caches under a key built only from the file id, so repeated cards for one file hit the
 * same memory and disk entries.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.preload.ImageLoaderProvider
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import com.drameza.v3.data.model.ImageFile

/**
 * 이미지 카드 컴포저블
 *
 * Coil imageLoader를 사용하여 사진을 표시합니다.
 *
 * ## 캐시 전략
 * - `size()`: 정확한 크기 지정
 * - `memoryCacheKey()` / `diskCacheKey()`: 파일 ID 기반 커스텀 키
 * - `allowHardware(true)`: Hardware Bitmap 사용
 */
@Composable
fun ImageCard(
    file: ImageFile,
    modifier: Modifier,
    cornerRadius: Dp,
    elevation: Dp,
    badges: List<MediaBadge>,
    scale: ContentScale = ContentScale.Crop
) {
    val context = LocalContext.current
    // 싱글톤 imageLoader 참조
    val imageLoader = ImageLoaderProvider.getImageLoader(context)
    val shape = RoundedCornerShape(cornerRadius)

    // 캐시 히트율을 위한 키 및 사이즈 고정
    val cardSize = remember(file.id, file.aspectRatio, file.hasDimensionInfo) {
        // The long side is fixed at 720 px and the short side is kept at 270 or more. For example,
        // aspectRatio 0.3 gives width 216, which is raised to 270, so the size is 270x720, while
        // 2.0 gives 720x360.
        val maxDim = 720
        val minDim = 270
        // Without dimension info a 3:4 portrait box is assumed, 540x720.
        if (!file.hasDimensionInfo) {
            Size((maxDim * 0.75f).toInt(), maxDim)
        } else if (file.aspectRatio < 1f) {
            val width = (maxDim * file.aspectRatio).toInt()
            Size(if (width < minDim) minDim else width, maxDim)
        } else {
            val height = (maxDim / file.aspectRatio).toInt()
            Size(maxDim, if (height < minDim) minDim else height)
        }
    }

    // 캐시 키를 파일 ID로 고정
    val cacheKey = remember(file.id) { "card_${file.id}" }

    // The shadow comes before the clip so it is drawn outside the rounded outline, and the dark
    // background comes after the clip so its corners are rounded.
    Box(
        modifier = modifier
            .shadow(
                elevation = elevation,
                shape = shape,
                clip = false,
                ambientColor = Color.Black.copy(alpha = 0.25f),
                spotColor = Color.Black.copy(alpha = 0.35f)
            )
            .clip(shape)
            .background(Color(0xFF1A1A1A)),
        contentAlignment = Alignment.Center
    ) {
        // The remembered size and key keep the request the same across recompositions for the same
        // file.
        AsyncImage(
            model = ImageRequest.Builder(context)
                .data(file.uri)
                .size(cardSize)
                .memoryCacheKey(cacheKey)
                .diskCacheKey(cacheKey)
                .memoryCachePolicy(CachePolicy.ENABLED)
                .diskCachePolicy(CachePolicy.ENABLED)
                .allowHardware(true)
                .crossfade(100)
                .build(),
            contentDescription = file.displayName,
            imageLoader = imageLoader,
            modifier = Modifier.fillMaxSize(),
            contentScale = scale
        )

        // Declared after the image, so it draws on top of it inside the Box.
        MediaBadgeRow(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(8.dp),
            badges = badges
        )
    }
}

@Composable
fun ImageCardPlaceholder(modifier: Modifier, cornerRadius: Dp, elevation: Dp) {
    val shape = RoundedCornerShape(cornerRadius)
    Box(
        modifier = modifier
            .shadow(elevation, shape, false, Color.Black.copy(alpha = 0.1f), Color.Black.copy(alpha = 0.15f))
            .clip(shape)
            .background(Color(0xFFE8E8E8)),
        contentAlignment = Alignment.Center
    ) {}
}
