/*
 * Caches a draw step that paints the content, then the shader at shaderAlpha, and then, if there
 * is one, a white fade over the bottom bandHeight pixels through ShaderOverlayDrawer.
 */
package app.ui.components

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush

/**
 * 绘制着色器覆盖层及底部白色渐变。
 */
class GradientOverlayDrawer(
    private val alpha: Float,
    private val bandHeight: Float,
    private val shader: ShaderBrush,
    private val shaderAlpha: Float,
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(scope: CacheDrawScope): DrawResult {
        // The fade is built only when alpha and bandHeight are both positive. For example, a
        // height of 400 and a band of 100 fade from transparent at y 300 to white at alpha at y
        // 400.
        val overlayBrush = if (alpha > 0.0f && bandHeight > 0.0f) {
            Brush.verticalGradient(
                colors = listOf(
                    Color.Transparent,
                    Color.White.copy(alpha = alpha)
                ),
                startY = scope.size.height - bandHeight,
                endY = scope.size.height
            )
        } else {
            null
        }
        return scope.onDrawWithContent(
            ShaderOverlayDrawer(
                shader = shader,
                alpha = shaderAlpha,
                overlayBrush = overlayBrush,
                overlayHeight = bandHeight
            )
        )
    }
}
