package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * A glass tile: the translucent surface colour, the highlight gradient over it and a hairline
 * border, all in [shape]. What lies behind is not blurred ([blurRadius] and [config] describe the
 * liquid-glass look the chips ask for; this surface draws its flat form).
 */
@Composable
fun GlassSurface(
    modifier: Modifier,
    shape: Shape,
    blurRadius: Dp,
    surfaceColor: Color,
    borderBrush: Brush,
    borderWidth: Dp,
    highlightBrush: Brush,
    config: BackdropLiquidGlassConfig,
    contentAlignment: Alignment,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(
        modifier = modifier
            .clip(shape)
            .background(surfaceColor, shape)
            .background(highlightBrush, shape)
            .border(borderWidth, borderBrush, shape),
        contentAlignment = contentAlignment,
        content = content,
    )
}
