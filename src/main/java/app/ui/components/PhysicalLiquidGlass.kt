/*
 * Draws a rounded glass-style container around caller content. On Android 13 and later, when
 * enabled, it uses a runtime-shader layer stack; otherwise it uses a layered fallback. The public
 * composable converts every dp value in the config to pixels with the current density. It also
 * builds a tiled grain brush from a small random bitmap and a sweep-gradient border brush, then
 * passes these ready values to one of the two implementations. The shader implementation stacks
 * six equal-size layers in a custom Layout, with the caller content at index 4, and clips them all
 * to the shape.
 */
@file:JvmName("PhysicalLiquidGlass")
@file:JvmMultifileClass

package app.ui.components

import android.graphics.Bitmap
import android.graphics.RenderEffect
import android.graphics.RuntimeShader
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.asComposeRenderEffect
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.random.Random

/**
 * Liquid glass container drawn with an AGSL RuntimeShader on Android 13+,
 * with a layered drawing fallback otherwise.
 */

// Tint used when the rim stroke is drawn at full alpha.
val DefaultGlassTint = Color(0x4D3C3C43)

@Composable
fun PhysicalLiquidGlassBox(
    modifier: Modifier = Modifier,
    shape: Shape? = null,
    config: PhysicalLiquidGlassConfig = PhysicalLiquidGlassConfig.STANDARD,
    enabled: Boolean = true,
    contentAlignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.() -> Unit
) {
    val density = LocalDensity.current
    // A caller-supplied shape wins; otherwise the corner radius from the config is used, so the
    // two can differ when a custom shape is passed.
    val actualShape = shape ?: RoundedCornerShape(config.cornerRadius.dp)
    // Each conversion multiplies by the screen density, so the same config gives thicker pixel
    // values on denser screens.
    val cornerRadiusPx = with(density) { config.cornerRadius.dp.toPx() }
    val edgeThicknessPx = with(density) { config.edgeThickness.dp.toPx() }
    val refractionDepthPx = with(density) { config.refractionDepth.dp.toPx() }
    val highlightInsetPx = with(density) { config.highlightInset.dp.toPx() }
    val topRimLightHeightPx = with(density) { config.topRimLightHeight.dp.toPx() }
    val topInnerDarkHeightPx = with(density) { config.topInnerDarkHeight.dp.toPx() }
    val requestedRimStrokePx = with(density) { config.rimStrokeWidth.dp.toPx() }
    // Sub-pixel rims are drawn one pixel wide but fainter.
    val isHairline = requestedRimStrokePx < 1f
    // For example, 0.5dp at density 1.5 gives 0.75px, which is a hairline drawn 1px wide at alpha
    // 0.7. 1dp at density 2.75 gives 2.75px, which rounds up to 3px at full alpha.
    val rimStrokeWidthPx = if (isHairline) 1f else ceil(requestedRimStrokePx)
    val rimStrokeAlpha = if (isHairline) 0.7f else 1f
    val bottomSeparatorHeightPx = with(density) { config.bottomSeparatorHeight.dp.toPx() }
    val edgeGlowWidthPx = with(density) { config.edgeGlowWidth.dp.toPx() }

    // Dynamic noise map for frosted grain texture
    val noiseBitmap = remember {
        // The bitmap is built once per composition lifetime because of remember, and it is shared
        // by both drawing paths.
        val bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)
        val pixels = IntArray(32 * 32)
        // The fixed seed produces the same grain pattern every time the bitmap is rebuilt.
        val random = Random(42)
        for (index in pixels.indices) {
            // nextFloat is drawn for every pixel, and nextInt only for the roughly half that pass
            // the test. Those pixels get alpha 15 to 44 because the upper bound is exclusive; the
            // rest stay fully transparent.
            val alpha = if (random.nextFloat() > 0.5f) random.nextInt(15, 45) else 0
            pixels[index] = android.graphics.Color.argb(alpha, 255, 255, 255)
        }
        // The stride of 32 equals the row width, so the IntArray maps row by row onto the bitmap.
        bitmap.setPixels(pixels, 0, 32, 0, 0, 32, 32)
        bitmap.asImageBitmap()
    }
    val grainBrush = remember(noiseBitmap) {
        // Repeated tiling on both axes lets the 32x32 tile cover a container of any size without
        // stretching.
        ShaderBrush(ImageShader(noiseBitmap, TileMode.Repeated, TileMode.Repeated))
    }

    // The brush is rebuilt only when borderAlpha changes. The stops at 0 and 1 share the same
    // alpha so the sweep has no seam. With borderAlpha 0.4, the brightest stops reach 0.46 and the
    // dimmest 0.032.
    val finalBorderBrush = remember(config.borderAlpha) {
        Brush.sweepGradient(
            0f to Color.White.copy(alpha = config.borderAlpha * 1.15f),
            0.12f to Color.White.copy(alpha = config.borderAlpha * 0.18f),
            0.25f to Color.White.copy(alpha = config.borderAlpha * 0.72f),
            0.38f to Color.White.copy(alpha = config.borderAlpha * 0.1f),
            0.5f to Color.White.copy(alpha = config.borderAlpha * 0.52f),
            0.62f to Color.White.copy(alpha = config.borderAlpha * 0.08f),
            0.75f to Color.White.copy(alpha = config.borderAlpha * 0.62f),
            0.88f to Color.White.copy(alpha = config.borderAlpha * 0.14f),
            1f to Color.White.copy(alpha = config.borderAlpha * 1.15f)
        )
    }

    // Both conditions must hold. A disabled box, or any device below API 33, takes the fallback
    // path, which gets no shader-specific pixel values.
    if (enabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        PhysicalLiquidGlassBoxImpl(
            modifier = modifier,
            shape = actualShape,
            config = config,
            cornerRadiusPx = cornerRadiusPx,
            edgeThicknessPx = edgeThicknessPx,
            refractionDepthPx = refractionDepthPx,
            highlightInsetPx = highlightInsetPx,
            topRimLightHeightPx = topRimLightHeightPx,
            topInnerDarkHeightPx = topInnerDarkHeightPx,
            rimStrokeWidthPx = rimStrokeWidthPx,
            rimStrokeAlpha = rimStrokeAlpha,
            bottomSeparatorHeightPx = bottomSeparatorHeightPx,
            edgeGlowWidthPx = edgeGlowWidthPx,
            finalBorderBrush = finalBorderBrush,
            grainBrush = grainBrush,
            contentAlignment = contentAlignment,
            content = content
        )
    } else {
        FallbackGlassBox(
            modifier = modifier,
            shape = actualShape,
            config = config,
            highlightInsetPx = highlightInsetPx,
            topRimLightHeightPx = topRimLightHeightPx,
            topInnerDarkHeightPx = topInnerDarkHeightPx,
            rimStrokeWidthPx = rimStrokeWidthPx,
            rimStrokeAlpha = rimStrokeAlpha,
            bottomSeparatorHeightPx = bottomSeparatorHeightPx,
            edgeGlowWidthPx = edgeGlowWidthPx,
            finalBorderBrush = finalBorderBrush,
            grainBrush = grainBrush,
            contentAlignment = contentAlignment,
            content = content
        )
    }
}

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
@Composable
fun PhysicalLiquidGlassBoxImpl(
    modifier: Modifier,
    shape: Shape,
    config: PhysicalLiquidGlassConfig,
    cornerRadiusPx: Float,
    edgeThicknessPx: Float,
    refractionDepthPx: Float,
    highlightInsetPx: Float,
    topRimLightHeightPx: Float,
    topInnerDarkHeightPx: Float,
    rimStrokeWidthPx: Float,
    rimStrokeAlpha: Float,
    bottomSeparatorHeightPx: Float,
    edgeGlowWidthPx: Float,
    finalBorderBrush: Brush,
    grainBrush: ShaderBrush,
    contentAlignment: Alignment,
    content: @Composable BoxScope.() -> Unit
) {
    // The shader object is created once and then mutated through its uniforms on every layer
    // update, not recreated.
    val runtimeShader = remember { ShaderFactory.create() }

    val infiniteTransition = rememberInfiniteTransition(label = "liquidGlassMotion")
    // time climbs linearly from 0 to 100 over 100000 / motionSpeed milliseconds, then jumps back
    // to 0. That means it advances by motionSpeed units per second; for example, motionSpeed 2
    // gives a 50-second cycle. Because the delegate is read inside the graphicsLayer block, each
    // frame re-runs only that block, not the whole composable.
    val time by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 100f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = (100000 / config.motionSpeed).toInt(),
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = "time"
    )
    // No scroll velocity is fed in, so the scroll response stays at its resting value.
    val specularDrift = if (config.scrollResponseEnabled) 0f.coerceIn(-1f, 1f) * config.scrollSpecularDrift else 0f
    val intensityDrift = if (config.scrollResponseEnabled) {
        config.scrollIntensityDrift * abs(0f).coerceIn(0f, 1f)
    } else {
        0f
    }

    // Remembered so the colour is rebuilt only when rimStrokeAlpha changes between hairline and
    // full rims.
    val tintColor = remember(rimStrokeAlpha) {
        if (rimStrokeAlpha < 1f) Color(60, 60, 67, (77 * rimStrokeAlpha).toInt()) else DefaultGlassTint
    }
    val innerDarkColor = remember(config.topInnerDarkAlpha) {
        Color(red = 0.23529412f, green = 0.23529412f, blue = 0.2627451f, alpha = config.topInnerDarkAlpha)
    }
    val shadowColor = Color.Black.copy(alpha = config.shadowAlpha)

    // Child order matters twice. The measure block finds the content by its fixed index, and
    // placement order decides stacking. Inserting or removing a layer above the content requires
    // changing contentIndex.
    Layout(
        content = {
            // Background blur layer
            Box(
                modifier = Modifier
                    .blur(radius = config.blurRadius.dp, edgeTreatment = BlurredEdgeTreatment.Unbounded)
            )

            // The core glass filter engine
            Box(
                modifier = Modifier.graphicsLayer {
                    // Each uniform name must match one declared in the shader source, or
                    // setFloatUniform throws. size comes from the layer, so it follows the
                    // measured content size.
                    runtimeShader.setFloatUniform("size", size.width, size.height)
                    runtimeShader.setFloatUniform("cornerRadius", cornerRadiusPx)
                    runtimeShader.setFloatUniform("edgeThickness", edgeThicknessPx)
                    runtimeShader.setFloatUniform("refractionDepth", refractionDepthPx)
                    runtimeShader.setFloatUniform("specularDrift", specularDrift)
                    runtimeShader.setFloatUniform("intensityDrift", intensityDrift)
                    runtimeShader.setFloatUniform("rimAlpha", config.borderAlpha)
                    runtimeShader.setFloatUniform("time", time)
                    // "content" names the shader input that receives this layer's rendered pixels.
                    // The effect object is rebuilt on every layer update so the new uniform values
                    // take effect.
                    renderEffect = RenderEffect
                        .createRuntimeShaderEffect(runtimeShader, "content")
                        .asComposeRenderEffect()
                }
            )

            // Frosted grain overlay
            Box(
                modifier = Modifier.drawWithCache {
                    onDrawBehind {
                        // The grain strength follows borderAlpha, so a config with no border also
                        // shows no grain.
                        drawRect(brush = grainBrush, alpha = config.borderAlpha)
                    }
                }
            )

            // Soft glow along the glass edge
            Box(
                modifier = Modifier.drawWithCache {
                    // The radius is recomputed only when the cache is invalidated, such as on a
                    // size change. It comes from config.cornerRadius, independent of the shape
                    // argument.
                    val radius = CornerRadius(config.cornerRadius.dp.toPx())
                    val glowStroke = Stroke(width = edgeGlowWidthPx)
                    onDrawBehind {
                        drawRoundRect(
                            color = Color.White.copy(alpha = config.borderAlpha * 0.5f),
                            cornerRadius = radius,
                            style = glowStroke
                        )
                    }
                }
            )

            // Content
            Box(contentAlignment = contentAlignment, content = content)

            // Bottom separator line
            Box(
                modifier = Modifier.drawWithCache {
                    // The separator uses highlightStrength when adaptiveHighlight returns true for
                    // this config, and borderAlpha otherwise.
                    val separatorAlpha = if (adaptiveHighlight(config)) config.highlightStrength else config.borderAlpha
                    // For example, a 100px-tall box with a 1px separator height puts the line at y
                    // = 99. The line is inset by highlightInsetPx from both sides.
                    val separatorY = size.height - bottomSeparatorHeightPx
                    onDrawBehind {
                        drawLine(
                            color = Color.White.copy(alpha = separatorAlpha),
                            start = Offset(highlightInsetPx, separatorY),
                            end = Offset(size.width - highlightInsetPx, separatorY),
                            strokeWidth = rimStrokeWidthPx
                        )
                    }
                }
            )
        },
        modifier = modifier.clip(shape)
    ) { measurables, constraints ->
        val contentIndex = 4
        // Only the content sees the incoming constraints, so the content alone decides the box's
        // size.
        val contentPlaceable = measurables[contentIndex].measure(constraints)
        // Every decorative layer is forced to exactly the content's size. With content of 200x80,
        // the empty blur Box, shader layer, grain, glow and separator are each measured at 200x80.
        val layerConstraints = Constraints.fixed(contentPlaceable.width, contentPlaceable.height)
        val placeables = measurables.mapIndexed { index, measurable ->
            if (index == contentIndex) contentPlaceable else measurable.measure(layerConstraints)
        }
        layout(contentPlaceable.width, contentPlaceable.height) {
            // All layers sit at the origin and are placed in list order, so later ones draw above
            // earlier ones. The grain covers the shader layer, the content covers the glow, and
            // the separator is on top.
            placeables.forEach { it.place(0, 0) }
        }
    }
}
