/*
 * Renders the liquid-glass shader once into a 40x40 GPU buffer and checks the middle pixel. Every
 * uniform setter is called, and the highlight and glow intensities are set to zero. The shader
 * fills a RenderNode through a Paint, and HardwareRenderer draws that node into an ImageReader
 * surface. The pixel at (20, 20) must be exactly the green tint.
 */
package app.ui.components

import android.graphics.HardwareRenderer
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RenderNode
import android.hardware.HardwareBuffer
import android.media.ImageReader
import app.shader.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiquidGlassShaderTest {

    @Test
    fun shaderTakesEverySettersUniformAndDrawsItsTint() {
        // RuntimeShader throws for a uniform its source doesn't declare: every setter is tried.
        val shader = ShaderFactory.create().apply {
            setResolution(40f, 40f); setTime(0f); setEdgeThickness(0f); setBulgeHeight(0f); setFresnelPower(1f)
            setFresnelIntensity(0f); setRefractionCenter(1f); setRefractionEdgePeak(1f); setBaseScale(1f)
            setRingFalloff(1f); setDispersionEdge(0f); setTintColor(0f, 1f, 0f); setTintStrength(1f); setSurfaceAlpha(1f)
            setPrimarySpecularIntensity(0f); setPrimarySpecularWidth(0.1f); setPrimarySpecularYPos(0.2f)
            setSecondarySpecularIntensity(0f); setSecondarySpecularSize(0.1f); setSpecularYBias(0f)
            setEdgeGlowIntensity(0f); setAlpha(1f); setMotionProgress(0f); setMotionAmplitude(0f); setMotionEnabled(0f)
            setCornerFade(0f)
        }
        // RuntimeShader draws only on a hardware canvas.
        val reader = ImageReader.newInstance(40, 40, PixelFormat.RGBA_8888, 1,
            HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE or HardwareBuffer.USAGE_GPU_COLOR_OUTPUT)
        val node = RenderNode("glass").apply { setPosition(0, 0, 40, 40) }
        node.beginRecording().drawPaint(Paint().apply { this.shader = shader })
        node.endRecording()
        // With setWaitForPresent(true), syncAndDraw blocks until the frame is presented, so the
        // image is ready to acquire.
        HardwareRenderer().apply { setSurface(reader.surface); setContentRoot(node) }
            .createRenderRequest().setWaitForPresent(true).syncAndDraw()
        val plane = reader.acquireNextImage().planes[0]
        // Byte offset of pixel (20, 20) is 20 rows times rowStride plus 20 times pixelStride.
        // rowStride may exceed 40 * 4 through padding, so it is used instead of the width.
        val middle = 20 * plane.rowStride + 20 * plane.pixelStride

        // No highlight is lit, so the middle of the pane is its full tint, green (the same bytes in RGBA and BGRA).
        assertEquals(listOf(0, 255, 0, 255), (0 until 4).map { plane.buffer.get(middle + it).toInt() and 0xFF })
    }
}
