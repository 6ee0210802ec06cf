/*
 * Turns one animated value read from a Compose State into layer transforms or drawing. Variants 0
 * to 2 set rotation, slide-out and slide-in properties on a GraphicsLayerScope. Variant 3 draws
 * two orange rounded rectangles and a blue square that moves down as progress grows. Any other
 * variant treats the state's value as a callback and hands it a Set. The caller must pass the
 * argument type its variant expects, or the cast throws ClassCastException.
 */
package app.ui.screens2

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

// One class serves several lambdas; variant selects which one runs.
private class AnimatedLayerBlock(
    private val state: State<Any?>,
    private val variant: Int,
) : (Any?) -> Unit {

    /**
     * Read again on every call, so each invocation sees the current state value; throws if the
     * value is not a Number.
     */
    private val progress: Float
        get() = (state.value as Number).toFloat()

    override fun invoke(arg: Any?) {
        when (variant) {
            0 -> {
                val scope = arg as GraphicsLayerScope
                // Progress is used directly as degrees, so 90 gives a quarter turn.
                scope.rotationZ = progress
            }
            1 -> {
                val scope = arg as GraphicsLayerScope
                // At progress 1 on a 400 px wide layer, the shift is -120 px, and the scale falls
                // from 1 to 0.95.
                val shift = -scope.size.width * 0.3f
                scope.translationX = progress * shift
                val scale = 1f - progress * 0.05f
                scope.scaleX = scale
                scope.scaleY = scale
                // Alpha eases from 1 toward 0.7, then drops to 0 once progress reaches 0.99,
                // hiding the layer at the end.
                scope.alpha = if (progress >= 0.99f) 0f else 1f - progress * 0.3f
            }
            2 -> {
                val scope = arg as GraphicsLayerScope
                val width = scope.size.width
                // Progress 0 places the layer one full width to the right; progress 1 leaves it in
                // place and fully opaque.
                scope.translationX = (1f - progress) * width
                scope.alpha = progress
            }
            3 -> {
                val scope = arg as DrawScope
                with(scope) {
                    val centerX = size.width / 2f
                    val centerY = size.height / 2f
                    val bodyWidth = 50.dp.toPx()
                    val bodyHeight = 60.dp.toPx()
                    val left = centerX - bodyWidth / 2f
                    // The body is centred, then pushed down 15 dp. The lower rectangle starts 8 dp
                    // below top, and the 10 dp strip above it is 3 dp wider on each side.
                    val top = 15.dp.toPx() + (centerY - bodyHeight / 2f)
                    drawRoundRect(
                        color = Color(0xFFFF9F0A).copy(alpha = 0.3f),
                        topLeft = Offset(left, 8.dp.toPx() + top),
                        size = Size(bodyWidth, bodyHeight - 8.dp.toPx()),
                        cornerRadius = CornerRadius(6.dp.toPx())
                    )
                    drawRoundRect(
                        color = Color(0xFFFF9F0A).copy(alpha = 0.5f),
                        topLeft = Offset(left - 3.dp.toPx(), top),
                        size = Size(6.dp.toPx() + bodyWidth, 10.dp.toPx()),
                        cornerRadius = CornerRadius(3.dp.toPx())
                    )
                    val startY = -30.dp.toPx()
                    val travel = 50.dp.toPx()
                    // At progress 0 the square is at -30 dp with alpha 0.8; at progress 1 it is at
                    // 20 dp with alpha 0.4.
                    val itemY = progress * travel + startY
                    val itemAlpha = (1f - progress) * 0.4f + 0.4f
                    val itemSize = 25.dp.toPx()
                    drawRoundRect(
                        color = Color(0xFF007AFF).copy(alpha = itemAlpha),
                        topLeft = Offset(centerX - itemSize / 2f, itemY),
                        size = Size(itemSize, itemSize),
                        cornerRadius = CornerRadius(4.dp.toPx())
                    )
                }
            }
            else -> {
                // In this branch the state holds a function rather than a number, and it receives
                // the set unchanged.
                val set = arg as Set<*>
                @Suppress("UNCHECKED_CAST")
                (state.value as (Set<*>) -> Unit).invoke(set)
            }
        }
    }
}
