/*
 * Draws a thin divider on a Canvas from a GlassDividerConfig, optionally as an embossed pair of
 * lines. GlassDivider turns the configured thickness into whole pixels and fades sub-pixel lines.
 * It sizes the Canvas height and hands a remembered DividerDrawer to the Canvas as its draw
 * lambda. GlassDividerDefaults builds a fixed-color config whose alpha depends on whether an image
 * lies behind the line.
 */
package app.ui.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * 液态玻璃分隔线组件
 * 实现浮雕效果的视觉分隔线
 */
@Composable
fun GlassDivider(
    modifier: Modifier,
    config: GlassDividerConfig
) {
    val density = LocalDensity.current
    
    val adaptiveAlpha = remember(config) {
        config.baseAlpha
    }
    
    // 精确像素处理：小于1px使用1px细线，大于等于1px使用向上取整的整数像素
    val thicknessPx = with(density) { config.thickness.toPx() }
    // Example: 0.5 dp at density 1.5 is 0.75 px, drawn as 1 px with alpha times 0.7, while 1.2 dp
    // at density 2 is 2.4 px, rounded up to 3 px at full alpha.
    val strokeWidthPx = if (thicknessPx < 1f) {
        1f // 1px 细线
    } else {
        kotlin.math.ceil(thicknessPx) // 向上取整整像素
    }
    
    // 小于1px时降低透明度
    val alphaFactor = if (thicknessPx < 1f) 0.7f else 1f
    val lineAlpha = adaptiveAlpha * alphaFactor

    // With emboss on, the Canvas is tall enough for two lines of the configured thickness
    // separated by embossSpacing.
    val dividerHeight = if (config.embossEnabled) {
        config.thickness + config.embossSpacing + config.thickness
    } else {
        config.thickness
    }

    // 预计算所有绘制参数，避免在Canvas中重复计算
    val drawParams = remember(density, config, lineAlpha, alphaFactor, strokeWidthPx) {
        DividerDrawer(density, config, lineAlpha, alphaFactor, strokeWidthPx)
    }

    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = config.startPadding)
            .height(dividerHeight),
        onDraw = drawParams
    )
}

/**
 * 预设分隔线配置
 */
@Composable
@JvmName("GlassDividerDefaults")
fun GlassDividerDefaults(
    hasImageBackground: Boolean,
    modifier: Modifier,
    startPadding: Dp
) {
    val config = remember(hasImageBackground, startPadding) {
        // The caller's startPadding goes into horizontalPadding, while the Canvas indent comes
        // from config.startPadding, fixed here at 20 dp.
        GlassDividerConfig(
            baseColor = Color(0x3C, 0x3C, 0x43),
            baseAlpha = if (hasImageBackground) {
                0.26f
            } else {
                0.20f
            },
            horizontalPadding = startPadding,
            startPadding = 20.dp
        )
    }
    GlassDivider(
        modifier = modifier,
        config = config
    )
}
