/*
 * Draws a card's shadow as one full-width rectangle that starts at offsetY and is height tall,
 * picking one of two gradients by isLit. Lit mode fades both horizontal edges with the animation
 * fraction, and unlit mode fades from top to bottom. Both modes take their alpha strength from the
 * config's topInnerDarkAlpha. buildCache is the drawWithCache entry point and registers a copy of
 * this drawer, so invoke runs on every draw with the fixed constructor values.
 */
package app.ui.components

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * 两种模式的卡牌阴影绘制回调。
 *
 * ## 点亮态
 * 当 `isLit = true` 时，使用水平渐变：两侧边缘按 `(1 - fraction)` 淡化，中间为实色。
 *
 * ## 非点亮态
 * 当 `isLit = false` 时，从上到下由实色渐变到透明。
 *
 * @param card 提供阴影浓度的配置
 * @param isLit 是否进入点亮态
 * @param pivotX 水平渐变的边缘宽度
 * @param fraction 当前动画进度
 */
class CardShadowDrawer(
    private val card: PhysicalLiquidGlassConfig,
    private val isLit: Boolean,
    private val pivotX: Float,
    private val fraction: Float,
    private val color: Color,
    private val offsetY: Float,
    private val height: Float
) : (DrawScope) -> Unit {

    /** drawWithCache 回调：注册同参数的背景绘制。 */
    fun buildCache(scope: CacheDrawScope): DrawResult {
        return scope.onDrawBehind(
            CardShadowDrawer(card, isLit, pivotX, fraction, color, offsetY, height)
        )
    }

    override fun invoke(scope: DrawScope) {
        with(scope) {
            val w = size.width
            val topDarkAlpha = card.topInnerDarkAlpha

            if (isLit) {
                // The edge alpha replaces the color's own alpha: fraction 0 gives edges at
                // topDarkAlpha, and fraction 1 gives fully transparent edges.
                val highlightFadeOut = (1f - fraction) * topDarkAlpha

                // 边缘位置限制在左 25% 与右 25% 内
                val fTopHEdge = (pivotX / w).coerceIn(0f, 0.25f)
                // With w 400 and pivotX 40 the stops are 0.1 and 0.9. With pivotX 200 both would
                // be 0.5, but the clamps give 0.25 and 0.75, which keeps the color stops in
                // ascending order.
                val fBottomHEdge = ((w - pivotX) / w).coerceIn(0.75f, 1f)

                drawRect(
                    brush = Brush.horizontalGradient(
                        colorStops = arrayOf(
                            0.0f to color.copy(alpha = highlightFadeOut),
                            fTopHEdge to color,
                            fBottomHEdge to color,
                            1.0f to color.copy(alpha = highlightFadeOut)
                        )
                    ),
                    topLeft = Offset(0f, offsetY),
                    size = Size(w, height)
                )
            } else {
                // The color is solid at offsetY, drops to half of topDarkAlpha midway, and is
                // transparent at offsetY plus height.
                drawRect(
                    brush = Brush.verticalGradient(
                        colorStops = arrayOf(
                            0.0f to color,
                            0.5f to color.copy(alpha = topDarkAlpha * 0.5f),
                            1.0f to Color.Transparent
                        ),
                        startY = offsetY,
                        endY = offsetY + height
                    ),
                    topLeft = Offset(0f, offsetY),
                    size = Size(w, height)
                )
            }
        }
    }
}
