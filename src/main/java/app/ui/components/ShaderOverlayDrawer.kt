/*
 * Draws the content first, then the shader over the whole bounds at alpha, then the optional brush
 * over the bottom overlayHeight strip, so both layers sit above the content.
 */
package app.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * 绘制内容后叠加着色器矩形，并可选地在底部叠加渐变带。
 */
class ShaderOverlayDrawer(
    private val shader: ShaderBrush,
    private val alpha: Float,
    private val overlayBrush: Brush?,
    private val overlayHeight: Float,
) : (ContentDrawScope) -> Unit {
    override fun invoke(scope: ContentDrawScope) {
        scope.drawContent()
        scope.drawRect(
            brush = shader,
            alpha = alpha
        )
        // A null brush skips the strip. No alpha is passed, so the brush's own colors set how
        // opaque the strip is.
        if (overlayBrush != null) {
            scope.drawRect(
                brush = overlayBrush,
                topLeft = Offset(0.0f, scope.size.height - overlayHeight),
                size = Size(scope.size.width, overlayHeight)
            )
        }
    }
}
