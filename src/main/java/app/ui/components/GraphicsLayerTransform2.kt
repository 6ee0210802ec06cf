/*
 * A layer block applied through graphicsLayer. One instance fixes both offset and mode, so a
 * different pose or blur needs a new instance. offset is a translation in pixels for modes 0–3 and
 * a blur radius for every other mode.
 */
package app.ui.components

import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.TransformOrigin

/**
 * GraphicsLayer 变换：mode 0–3 以中心为原点设置缩放、平移和旋转（0 与 3 另设半透明），
 * 其他 mode 以 offset 为半径设置模糊，并改用离屏合成。
 */
class GraphicsLayerTransform2(
    private val offset: Float,
    private val mode: Int,
) : Function1<GraphicsLayerScope, Unit> {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        // Modes 0 and 3 mirror each other: same scale and alpha, opposite translation and
        // rotation. Modes 1 and 2 also point opposite ways but use different scales.
        when (mode) {
            0 -> {
                graphicsLayerScope.transformOrigin = TransformOrigin.Center
                graphicsLayerScope.scaleX = 0.88f
                graphicsLayerScope.scaleY = 0.88f
                // Example: with offset 20, mode 0 shifts right by 20 px and tilts 5°, while mode 3
                // shifts left by 20 px and tilts −5°.
                graphicsLayerScope.translationX = offset
                graphicsLayerScope.rotationZ = 5.0f
                // Only modes 0 and 3 set alpha, which draws those poses at half opacity.
                graphicsLayerScope.alpha = 0.5f
            }
            1 -> {
                graphicsLayerScope.transformOrigin = TransformOrigin.Center
                graphicsLayerScope.scaleX = 0.9f
                graphicsLayerScope.scaleY = 0.9f
                // Negating offset puts mode 1 on the opposite side from mode 2.
                graphicsLayerScope.translationX = -offset
                graphicsLayerScope.rotationZ = -8.0f
            }
            2 -> {
                graphicsLayerScope.transformOrigin = TransformOrigin.Center
                graphicsLayerScope.scaleX = 0.95f
                graphicsLayerScope.scaleY = 0.95f
                graphicsLayerScope.translationX = offset
                graphicsLayerScope.rotationZ = 8.0f
            }
            3 -> {
                graphicsLayerScope.transformOrigin = TransformOrigin.Center
                graphicsLayerScope.scaleX = 0.88f
                graphicsLayerScope.scaleY = 0.88f
                graphicsLayerScope.translationX = -offset
                graphicsLayerScope.rotationZ = -5.0f
                graphicsLayerScope.alpha = 0.5f
            }
            else -> {
                // The same radius on both axes gives a uniform blur. Clamp repeats edge pixels, so
                // the edges are not blurred against transparency. Render effects apply only on
                // Android 12 and later.
                graphicsLayerScope.renderEffect = BlurEffect(offset, offset, TileMode.Clamp)
                // Offscreen compositing renders the layer into its own buffer before the blur is
                // applied to it.
                graphicsLayerScope.compositingStrategy = CompositingStrategy.Offscreen
            }
        }
    }
}
