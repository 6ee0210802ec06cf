/*
 * Graphics layer block that always shifts the layer horizontally. Once progress passes 0.001, it
 * adds a shadow scaled by progress (progress 0.5 with maxElevation 16 gives 8) and a rounded clip
 * whose radius is read as dp.
 */
package app.flow

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Dp

internal class GraphicsLayerBlock(
    private val translationX: Float,
    private val progress: Float,
    private val maxElevation: Float,
    private val cornerRadius: Float
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layerScope: GraphicsLayerScope) {
        layerScope.translationX = translationX
        // Elevation, rounded shape and clipping only apply once the layer has visibly moved.
        if (progress > 0.001f) {
            layerScope.shadowElevation = maxElevation * progress
            layerScope.shape = RoundedCornerShape(Dp(cornerRadius))
            layerScope.clip = true
        }
    }
}
