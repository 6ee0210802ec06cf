/*
 * Sets up a runtime shader for a graphics layer and installs it as that layer's render effect. The
 * object is used as a graphicsLayer block and holds a fixed shader, time, style, scale, offsets
 * and alpha. Each call pushes the layer size and every style uniform to the shader, then wraps the
 * shader in a new RenderEffect. animatedProgress is the only input read through State when the
 * block runs, so it can differ between calls while the other inputs stay fixed for the object's
 * lifetime.
 */
package app.ui.components

import android.graphics.RenderEffect
import android.graphics.RuntimeShader
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asComposeRenderEffect
import app.shader.setAlpha
import app.shader.setEdgeGlowIntensity
import app.shader.setMotionAmplitude
import app.shader.setMotionEnabled
import app.shader.setMotionProgress
import app.shader.setSecondarySpecularSize
import app.shader.setSpecularYBias
import app.shader.setTime
import app.shader.setBaseScale
import app.shader.setBulgeHeight
import app.shader.setCornerFade
import app.shader.setDispersionEdge
import app.shader.setEdgeThickness
import app.shader.setFresnelIntensity
import app.shader.setFresnelPower
import app.shader.setPrimarySpecularIntensity
import app.shader.setPrimarySpecularWidth
import app.shader.setPrimarySpecularYPos
import app.shader.setRefractionCenter
import app.shader.setRefractionEdgePeak
import app.shader.setResolution
import app.shader.setRingFalloff
import app.shader.setSecondarySpecularIntensity
import app.shader.setSurfaceAlpha
import app.shader.setTintColor
import app.shader.setTintStrength

/**
 * 为 Shader 应用 GraphicsLayerScope 配置
 */
private class GraphicsLayerShaderEffect(
    private val shader: RuntimeShader,
    private val shaderTime: Float,
    private val style: PhysicalLiquidGlassConfig,
    private val baseScale: Float,
    private val offsetX: Float,
    private val offsetY: Float,
    private val alpha: Float,
    private val animatedProgress: State<Float>
) : (GraphicsLayerScope) -> Unit {
    /**
     * The layer size is read from the scope on each call, so the resolution uniform follows the
     * layer's current width and height in pixels.
     */
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        val effectShader = shader
        effectShader.setResolution(graphicsLayerScope.size.width, graphicsLayerScope.size.height)
        effectShader.setTime(shaderTime)
        effectShader.setEdgeThickness(style.edgeThickness)
        effectShader.setBulgeHeight(style.bulgeHeight)
        effectShader.setFresnelPower(style.fresnelPower)
        effectShader.setFresnelIntensity(style.fresnelIntensity)
        effectShader.setRefractionCenter(style.refractionCenter)
        effectShader.setRefractionEdgePeak(style.refractionEdgePeak)
        // baseScale comes from the constructor rather than from style, unlike the geometry
        // uniforms around it.
        effectShader.setBaseScale(baseScale)
        effectShader.setRingFalloff(style.ringFalloff)
        effectShader.setDispersionEdge(style.dispersionEdge)
        // The packed tintColor is read as a Compose Color and split into red, green and blue
        // floats; no alpha channel is sent for the tint.
        effectShader.setTintColor(
            Color(style.tintColor.toULong()).red,
            Color(style.tintColor.toULong()).green,
            Color(style.tintColor.toULong()).blue
        )
        effectShader.setTintStrength(style.tintStrength)
        effectShader.setSurfaceAlpha(style.surfaceAlpha)
        // offsetX is added to the style's base specular intensity and offsetY to its vertical
        // position; for example, intensity 0.6 with offsetX 0.2 sends 0.8.
        effectShader.setPrimarySpecularIntensity(
            style.primarySpecularIntensity + offsetX
        )
        effectShader.setPrimarySpecularWidth(style.primarySpecularWidth)
        effectShader.setPrimarySpecularYPos(
            style.primarySpecularYPos + offsetY
        )
        effectShader.setSecondarySpecularIntensity(style.secondarySpecularIntensity)
        effectShader.setSecondarySpecularSize(style.secondarySpecularSize)
        effectShader.setSpecularYBias(style.specularYBias)
        effectShader.setEdgeGlowIntensity(style.edgeGlowIntensity)
        // This alpha is the constructor value and is separate from style.surfaceAlpha set above.
        effectShader.setAlpha(alpha)
        // When subtleMotionEnabled is off, progress is pinned to 0 and the enable flag below is 0,
        // so the motion uniforms carry no animation whatever animatedProgress holds.
        effectShader.setMotionProgress(
            if (style.subtleMotionEnabled) animatedProgress.value else 0.0f
        )
        effectShader.setMotionAmplitude(style.motionAmplitude)
        // Boolean options reach the shader as 1.0f or 0.0f floats; corner fade below follows the
        // same rule.
        effectShader.setMotionEnabled(
            if (style.subtleMotionEnabled) 1.0f else 0.0f
        )
        // 应用角落渐隐
        effectShader.setCornerFade(
            if (style.cornerFadeEnabled) 1.0f else 0.0f
        )

        // The effect is created only after every uniform is set, so the RenderEffect assigned here
        // reflects this call's values. A fresh one replaces the previous effect on each call.
        val shaderEffect = RenderEffect.createShaderEffect(effectShader)
        graphicsLayerScope.renderEffect =
            shaderEffect.asComposeRenderEffect()
    }
}
