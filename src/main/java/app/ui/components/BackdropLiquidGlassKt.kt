/*
 * Maps a BackdropLiquidGlassConfig onto a BorderStyle and draws PhysicalLiquidGlassBox with it,
 * with the effect enabled only on API 33 and up. BackdropLiquidGlassSettings is the same box fixed
 * to the LIGHT preset.
 */
package app.ui.components

import android.os.Build
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Backdrop 液态玻璃容器。
 */
@Composable
fun BackdropLiquidGlassBox(
    modifier: Modifier,
    shape: RoundedCornerShape?,
    config: BackdropLiquidGlassConfig,
    contentAlignment: Alignment,
    content: @Composable BoxScope.() -> Unit,
) {
    // A null shape falls back to rounded corners of config.cornerRadius.
    val resolvedShape = shape ?: RoundedCornerShape(config.cornerRadius)
    val lensAmountScale = config.chromaticAberration
    val maxLensAmount = config.depthEffect
    val shadowColor = config.surfaceAlpha * 1.8f
    val thicknessContribution = config.contrast + 0.08f
    val refractiveIndex = config.cornerRadius
    // Three values scale linearly from chromaticAberration. For example, 10 gives dispersionHeight
    // 0.8, refractiveIndex 0.35 and shadowBlur 0.08.
    val dispersionHeight = lensAmountScale * 0.08f
    val backgroundDimAmount = lensAmountScale * 0.035f
    val saturation = lensAmountScale * 0.008f
    val borderWidth = maxLensAmount + 0.1f
    val backgroundColor = maxLensAmount * 0.8f
    val highlightColor = config.borderAlpha
    // The local names don't match the parameters they feed, so go by the named arguments:
    // borderAlpha gets config.borderAlpha, and shadowColor gets contrast + 0.08.
    val lensStyle = BorderStyle(
        cornerRadius = refractiveIndex,
        refractiveIndex = backgroundDimAmount,
        dispersionHeight = dispersionHeight,
        shadowBlur = saturation,
        borderWidth = borderWidth,
        backgroundColor = backgroundColor,
        highlightColor = config.surfaceColor,
        shadowColor = thicknessContribution,
        innerShadowColor = shadowColor,
        borderAlpha = highlightColor,
    )
    // The enabled flag comes from the device API level, not from config.
    val isApi33OrAbove = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    PhysicalLiquidGlassBox(
        modifier = modifier,
        shape = resolvedShape,
        config = lensStyle,
        enabled = isApi33OrAbove,
        contentAlignment = contentAlignment,
        content = content
    )
}

/**
 * 使用预设配置的 Backdrop 液态玻璃容器。
 */
@Composable
fun BackdropLiquidGlassSettings(
    modifier: Modifier,
    shape: RoundedCornerShape?,
    contentAlignment: Alignment,
    content: @Composable BoxScope.() -> Unit,
) {
    BackdropLiquidGlassBox(
        modifier = modifier,
        shape = shape,
        config = BackdropLiquidGlassConfig.LIGHT,
        contentAlignment = contentAlignment,
        content = content
    )
}
