package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A glass container that adapts to the theme: the fill colour with a white tint of [tintAlpha],
 * the inner bloom gradient over it, a shadow of [elevation] and a border of [borderWidth] dp drawn
 * with [borderBrush]. The backdrop behind is not blurred ([blurRadius] and [config] name the
 * liquid-glass look; this draws its flat form, like [GlassSurface]).
 */
@Composable
fun adaptiveGlass(
    modifier: Modifier,
    shape: Shape,
    blurRadius: Dp,
    fillColor: Color,
    tintAlpha: Float,
    bloomBrush: Brush,
    elevation: Dp,
    borderBrush: Brush,
    borderWidth: Float,
    config: BackdropLiquidGlassConfig,
    contentAlignment: Alignment,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = modifier
            .shadow(elevation, shape)
            .clip(shape)
            .background(fillColor, shape)
            .background(Color.White.copy(alpha = tintAlpha), shape)
            .background(bloomBrush, shape, alpha = 0.35f)
            .border(borderWidth.dp, borderBrush, shape),
        contentAlignment = contentAlignment,
        content = content,
    )
}
