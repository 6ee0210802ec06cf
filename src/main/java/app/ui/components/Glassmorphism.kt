/*
 * Draws glass-like surfaces. AdaptiveGlass picks the backdrop liquid-glass box when
 * LocalLiquidGlassEnabled is true, and otherwise falls back to FrostedGlass. FrostedGlass stacks a
 * blurred fill carrying a noise grain and a highlight gradient, then an optional overlay, then the
 * caller's content. All of these sit inside one Layout that is clipped to the shape and may carry
 * a border. The JvmName annotations fix the names these functions get on the JVM.
 */
@file:JvmName("GlassSurfaces")

package app.ui.components

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.min
import kotlin.random.Random

/**
 * Each path takes only some parameters: config reaches only the backdrop box, while blurRadius,
 * fillColor, highlightHeight, the border, overlay and bandHeight reach only FrostedGlass, which
 * gets no fillBrush, so fillColor is what it paints.
 */
@Composable
@JvmName("liquidGlassSurface")
fun AdaptiveGlass(
    modifier: Modifier = Modifier,
    shape: RoundedCornerShape,
    blurRadius: Dp,
    fillColor: Color = Color(0x701A1A2E),
    highlightHeight: Dp,
    borderBrush: Brush? = null,
    borderWidth: Dp = 0.dp,
    overlayBrush: Brush? = null,
    bandHeight: Dp = 0.dp,
    config: BackdropLiquidGlassConfig = BackdropLiquidGlassConfig.DEFAULT,
    alignment: Alignment = Alignment.Center,
    content: @Composable BoxScope.() -> Unit,
) {
    // Use the backdrop-based liquid glass when enabled, otherwise fall back to the frosted look
    if (LocalLiquidGlassEnabled.current) {
        BackdropLiquidGlassBox(
            modifier = modifier,
            shape = shape,
            config = config,
            contentAlignment = alignment,
            content = content,
        )
    } else {
        FrostedGlass(
            modifier = modifier,
            shape = shape,
            blurRadius = blurRadius,
            fillColor = fillColor,
            highlightHeight = highlightHeight,
            borderBrush = borderBrush,
            borderWidth = borderWidth,
            overlayBrush = overlayBrush,
            bandHeight = bandHeight,
            alignment = alignment,
            content = content,
        )
    }
}

/**
 * Children are emitted as blur layer, optional overlay, then content, so later ones draw on top;
 * how they are sized and placed is left to BrushMeasurePolicy.
 */
@Composable
@JvmName("brushedSurface")
fun FrostedGlass(
    modifier: Modifier,
    shape: RoundedCornerShape,
    blurRadius: Dp,
    fillColor: Color = Color.Transparent,
    fillBrush: Brush? = null,
    highlightHeight: Dp,
    borderBrush: Brush? = null,
    borderWidth: Dp = 0.dp,
    overlayBrush: Brush? = null,
    bandHeight: Dp = 0.dp,
    alignment: Alignment = Alignment.Center,
    content: @Composable BoxScope.() -> Unit,
) {
    // Dp values are turned into pixels here because BlurEffect and the band arithmetic inside
    // drawWithCache both work in pixels.
    val density = LocalDensity.current
    val blurPx = with(density) { blurRadius.toPx() }
    val bandHeightPx = with(density) { bandHeight.toPx() }

    // Fixed-seed white noise texture with low random alpha, tiled over the glass
    val noiseBitmap = remember {
        // A 64x64 bitmap is filled with white pixels whose alpha runs from 0 to 37 out of 255, so
        // at most about 15% opacity; seed 0 gives the same grain on every run.
        val size = 64
        Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).apply {
            val pixels = IntArray(size * size)
            val rng = Random(0)
            for (i in pixels.indices) {
                val gray = rng.nextInt(0, 38)
                pixels[i] = android.graphics.Color.argb(gray, 255, 255, 255)
            }
            setPixels(pixels, 0, size, 0, 0, size, size)
        }.asImageBitmap()
    }

    // Keyed on the bitmap so the shader is rebuilt only if that bitmap changes; Repeated tiling
    // repeats the 64px tile across a surface of any size.
    val noiseBrush = remember(noiseBitmap) {
        ShaderBrush(ImageShader(noiseBitmap, TileMode.Repeated, TileMode.Repeated))
    }

    // A border is added only when a brush is given and the width is positive; otherwise the empty
    // Modifier leaves the chain unchanged.
    val borderModifier = if (borderBrush != null && borderWidth > 0.dp) {
        Modifier.border(borderWidth, borderBrush, shape)
    } else {
        Modifier
    }

    // The measure policy is recreated only when overlayBrush changes.
    val overlayMeasurePolicy = remember(overlayBrush) {
        BrushMeasurePolicy(overlayBrush)
    }

    // The clip bounds every child, including the blurred layer, to the rounded shape, and the
    // border follows the clip in the same chain.
    Layout(
        modifier = modifier.clip(shape).then(borderModifier),
        measurePolicy = overlayMeasurePolicy,
        content = {
            Box(
                modifier = Modifier
                    .graphicsLayer {
                        // The blur acts on this layer's own fill and drawing, not on whatever lies
                        // behind the surface; Clamp reuses edge pixels when sampling past the
                        // bounds.
                        renderEffect = BlurEffect(blurPx, blurPx, TileMode.Clamp)
                    }
                    .then(if (fillBrush != null) Modifier.background(fillBrush) else Modifier.background(fillColor))
                    .drawWithCache {
                        var h = size.height
                        // A zero height is replaced by 1 so the band arithmetic below always has a
                        // non-empty span.
                        if (h <= 0f) h = 1f
                        val bm = bandHeightPx
                        // The band is limited to the surface. For example, a 40px band on a 100px
                        // box gives startY 30. A band of 0, or one taller than the box, uses the
                        // full height and gives startY 0.
                        val effectiveBH = if (bm > 0f) min(bm, h) else h
                        val startY = (h - effectiveBH) / 2f

                        // The values above are computed once per cache pass, which reruns when the
                        // size changes, not on every frame.
                        onDrawWithContent {
                            drawContent()
                            // The noise is drawn over the fill, and the highlight gradient is
                            // drawn last, on top of both.
                            drawRect(brush = noiseBrush, size = size)
                            // The gradient runs downward from startY: 12% white there, fading to
                            // transparent at 60% of highlightHeight and staying transparent below.
                            // Clamp tiling keeps the 12% white above startY.
                            drawRect(
                                brush = Brush.linearGradient(
                                    0f to Color.White.copy(alpha = 0.12f),
                                    0.6f to Color.Transparent,
                                    start = Offset(0f, startY),
                                    end = Offset(0f, startY + highlightHeight.toPx()),
                                ),
                                size = size,
                            )
                        }
                    },
            )

            if (overlayBrush != null) {
                // This Box has no content or size modifier, so its size comes only from the
                // constraints the measure policy gives it.
                Box(modifier = Modifier.background(overlayBrush))
            }

            Box(contentAlignment = alignment) {
                content()
            }
        }
    )
}
