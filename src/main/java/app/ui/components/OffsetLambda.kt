/*
 * Serves one lambda for two Compose blocks, with mode choosing which argument type it casts to and
 * what it returns.
 */
package app.ui.components

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

// graphicsLayer(mode 0) 및 offset 블록에서 쓰는 람다
class OffsetLambda(val offsetX: Float, val offsetY: Float, val mode: Int) :
    (Any) -> Any {
    override fun invoke(p1: Any): Any {
        @Suppress("UNCHECKED_CAST")
        return when (mode) {
            0 -> {
                p1 as GraphicsLayerScope
                p1.translationX = offsetX
                p1.translationY = offsetY
                Unit
            }
            else -> {
                p1 as Density
                // Any mode other than 0 rounds each coordinate, so 2.5 becomes 3. A mismatched
                // argument type throws ClassCastException.
                IntOffset(offsetX.roundToInt(), offsetY.roundToInt())
            }
        }
    }
}
