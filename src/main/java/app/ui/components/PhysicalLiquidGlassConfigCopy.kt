package app.ui.components

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A copy of this config with another corner radius, blur, refraction centre or tint (an ARGB int), every other
 * field kept: the form Kotlin callers (SectionContentLambda's sheet header) use.
 */
fun PhysicalLiquidGlassConfig.copy(
    cornerRadius: Dp = this.cornerRadius.dp,
    blurRadius: Float = this.blurRadius,
    refractionCenter: Float = this.refractionCenter,
    tintColor: Int? = null,
): PhysicalLiquidGlassConfig = PhysicalLiquidGlassConfig(
    cornerRadius.value, blurRadius, refractionCenter, refractionEdgePeak, edgeRingWidthDp, ringFalloff, dispersionEdge,
    fresnelPower, fresnelIntensity, edgeThickness, bulgeHeight,
    if (tintColor != null) Color(tintColor).value.toLong() else this.tintColor, tintStrength, surfaceAlpha,
    primarySpecularIntensity, primarySpecularWidth, primarySpecularYPos, secondarySpecularIntensity, secondarySpecularSize,
    specularYBias, edgeGlowIntensity, edgeGlowWidth, topRimLightHeight, topRimLightAlpha, topInnerDarkHeight,
    topInnerDarkAlpha, bottomSeparatorHeight, bottomInnerHighlightHeight, bottomInnerHighlightAlpha, cornerFadeEnabled,
    cornerFadeDistance, cornerFadeAmount, shadowElevation, shadowAlpha, innerShadowHeight, innerShadowAlpha,
    subtleMotionEnabled, motionAmplitude, motionSpeed, scrollResponseEnabled, scrollSpecularDrift, scrollIntensityDrift,
    noiseAlpha, noiseDitherEnabled, borderAlpha,
)
