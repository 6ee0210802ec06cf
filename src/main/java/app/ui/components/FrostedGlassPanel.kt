package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A small frosted-glass surface (the quick-action button's): a blurred [backdropBrush] fill dimmed
 * by [activePreDim], a [shineBrush] rim of [shineStrokeWidth], and the content on top, clipped
 * to [shape]. Glassmorphism.kt's FrostedGlass is the fuller panel of the same kind.
 */
@Composable
fun frostedGlass(
    modifier: Modifier,
    shape: RoundedCornerShape,
    blurRadius: Dp,
    backdropBrush: Brush,
    activePreDim: Float,
    shineBrush: Brush,
    shineStrokeWidth: Dp,
    contentAlignment: Alignment,
    content: @Composable BoxScope.() -> Unit,
) {
    val blurPx = with(LocalDensity.current) { blurRadius.toPx() }
    val rim = if (shineStrokeWidth > 0.dp) Modifier.border(shineStrokeWidth, shineBrush, shape) else Modifier
    Box(modifier.clip(shape).then(rim), contentAlignment = contentAlignment) {
        Box(
            Modifier
                .matchParentSize()
                .graphicsLayer { if (blurPx > 0f) renderEffect = BlurEffect(blurPx, blurPx, TileMode.Clamp) }
                .background(backdropBrush)
                .background(Color.Black.copy(alpha = activePreDim))
        )
        content()
    }
}
