/*
 * Gathers the liquid-glass helpers that sit around the main glass box: a composition local for the
 * theme flag, aliases for the sheet and border styles, a lens-style factory that fills every
 * unnamed field from the standard config, and the box drawn without the shader. The fallback box
 * turns the config into a separator colour and an inner-dark colour, then stacks shadow, clip,
 * glass fill, rim lights, grain and rim stroke on one Box. With JvmName and JvmMultifileClass
 * these top-level functions join the PhysicalLiquidGlass facade class for Java callers.
 */
@file:JvmName("PhysicalLiquidGlass")
@file:JvmMultifileClass

package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

// The pieces of the liquid-glass box family that PhysicalLiquidGlass.kt and its callers use.

/**
 * Whether the liquid-glass theme is on: the glass surfaces then draw through [PhysicalLiquidGlassBox]. The display
 * settings' switch for the theme is still in development, so no screen provides it and it stays off.
 */
@Suppress("UNCHECKED_CAST")
val LocalLiquidGlassEnabled: ProvidableCompositionLocal<Boolean> =
    CompositionLocals.LocalContentPadding as ProvidableCompositionLocal<Boolean>

/** The glass bottom sheet's style (corner radius 24, glass fill at 92 %). */
typealias GlassSheetStyle = GlassBottomSheetConfig

/** A glass box's border and lens style: one glass config. */
typealias BorderStyle = PhysicalLiquidGlassConfig

/** A lens style: the standard glass with the lens's corner, refraction, dispersion, rim, fill, tint and shadows. */
fun BorderStyle(
    cornerRadius: Float,
    refractiveIndex: Float,
    dispersionHeight: Float,
    shadowBlur: Float,
    borderWidth: Float,
    backgroundColor: Float,
    highlightColor: Long,
    shadowColor: Float,
    innerShadowColor: Float,
    borderAlpha: Float,
): BorderStyle {
    // Every field the ten parameters don't name comes from STANDARD, so a change to STANDARD
    // changes every lens made here.
    val s = PhysicalLiquidGlassConfig.STANDARD
    // The arguments are positional, in the constructor order the copy extension also follows:
    // shadowBlur fills the blur radius, refractiveIndex the refraction centre, dispersionHeight
    // the edge dispersion, borderWidth the edge thickness, highlightColor the tint,
    // backgroundColor the surface alpha, and shadowColor and innerShadowColor the two shadow
    // alphas. Moving an argument shifts it into another field without a type error wherever its
    // neighbours share a type.
    return PhysicalLiquidGlassConfig(
        cornerRadius, shadowBlur, refractiveIndex, s.refractionEdgePeak, s.edgeRingWidthDp, s.ringFalloff,
        dispersionHeight, s.fresnelPower, s.fresnelIntensity, borderWidth, s.bulgeHeight, highlightColor,
        s.tintStrength, backgroundColor, s.primarySpecularIntensity, s.primarySpecularWidth, s.primarySpecularYPos,
        s.secondarySpecularIntensity, s.secondarySpecularSize, s.specularYBias, s.edgeGlowIntensity, s.edgeGlowWidth,
        s.topRimLightHeight, s.topRimLightAlpha, s.topInnerDarkHeight, s.topInnerDarkAlpha, s.bottomSeparatorHeight,
        s.bottomInnerHighlightHeight, s.bottomInnerHighlightAlpha, s.cornerFadeEnabled, s.cornerFadeDistance,
        s.cornerFadeAmount, s.shadowElevation, shadowColor, s.innerShadowHeight, innerShadowColor,
        s.subtleMotionEnabled, s.motionAmplitude, s.motionSpeed, s.scrollResponseEnabled, s.scrollSpecularDrift,
        s.scrollIntensityDrift, s.noiseAlpha, s.noiseDitherEnabled, borderAlpha
    )
}

/** Whether the bottom highlight line takes the config's highlight strength (it has one) over the border alpha. */
fun adaptiveHighlight(config: PhysicalLiquidGlassConfig): Boolean = config.highlightStrength > 0f

/**
 * The glass box drawn without the shader (below API 33, or with the effect off): the tinted pane with its refraction
 * ring and highlights, the frosted grain, the rim lights along the top and bottom edges and the rim stroke, in [shape].
 */
@Composable
fun FallbackGlassBox(
    modifier: Modifier,
    shape: Shape,
    config: PhysicalLiquidGlassConfig,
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
    // A positive highlight strength wins: a strength of 0.3 gives a separator alpha of 0.3, while
    // a strength of 0 falls back to the border alpha.
    val separatorAlpha = if (adaptiveHighlight(config)) config.highlightStrength else config.borderAlpha
    val separatorColor = Color.White.copy(alpha = separatorAlpha)
    // The RGB is fixed; only the alpha follows the config's topInnerDarkAlpha.
    val innerDarkColor = Color(red = 0.23529412f, green = 0.23529412f, blue = 0.2627451f, alpha = config.topInnerDarkAlpha)
    // The shadow comes before the clip, so it is cast outside the shape, and every draw modifier
    // after the clip is cut to the shape. The colours reach ShadowCacheDrawer as packed Color
    // values converted to Long.
    Box(
        modifier = modifier
            .shadow(config.shadowElevation.dp, shape, ambientColor = Color.Black.copy(alpha = config.shadowAlpha))
            .clip(shape)
            .drawWithCache(GlassDrawLambda(config))
            .drawWithCache(
                ShadowCacheDrawer(
                    true, 0f, config, 0f, bottomSeparatorHeightPx, edgeGlowWidthPx, separatorColor.value.toLong(),
                    innerDarkColor.value.toLong(), topRimLightHeightPx, topInnerDarkHeightPx
                )
            )
            .BrushBackgroundDraw(grainBrush, config)
            .drawBehind {
                // The outline is rebuilt on each draw from the current size and layout direction,
                // so the rim follows size changes and right-to-left layouts.
                val outline = shape.createOutline(size, layoutDirection, this)
                // A Stroke straddles the outline, and the clip above cuts off its outer half, so
                // only about half of rimStrokeWidthPx shows inside the box.
                drawOutline(outline, finalBorderBrush, alpha = rimStrokeAlpha, style = Stroke(rimStrokeWidthPx))
            },
        contentAlignment = contentAlignment,
        content = content
    )
}

/** The grab handle at the top of a glass bottom sheet: the sheet's 36 x 4 dp bar (ComposableSheetContent, index 0). */
@Composable
fun GlassDragHandle(isDarkTheme: Boolean) = ComposableSheetContent(isDarkTheme, 0)()
