/*
 * Sets a layer's translation, and its scale and shadow when elevated, as a function object that
 * can serve as a graphicsLayer block.
 */
package app.ui.components

class GraphicsLayerBlock(
    private val elevated: Boolean,
    private val offsetX: androidx.compose.runtime.MutableFloatState,
    private val offsetY: androidx.compose.runtime.MutableFloatState,
    private val animatedOffsetX: androidx.compose.runtime.State<Float>,
    private val animatedOffsetY: androidx.compose.runtime.State<Float>
) : Function1<androidx.compose.ui.graphics.GraphicsLayerScope, Unit> {
    override fun invoke(scope: androidx.compose.ui.graphics.GraphicsLayerScope) {
        // When elevated, the layer reads the raw offset states directly, so it follows them with
        // no animation lag and gets a shadow elevation of 16.
        if (elevated) {
            scope.translationX = offsetX.floatValue
            scope.translationY = offsetY.floatValue
            // 整体放大 5%
            scope.scaleX = 1.05f
            scope.scaleY = 1.05f
            scope.shadowElevation = 16f
        } else {
            // Otherwise the animated offsets are used, and scale and shadow are not set.
            scope.translationX = animatedOffsetX.value
            scope.translationY = animatedOffsetY.value
        }
    }
}
