/*
 * Measures a stack of children in one box whose size comes from the last child. The first child,
 * and the second only when brush is non-null, are forced to that exact size. All of them are drawn
 * from the same top-left corner.
 */
package app.ui.components

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class BrushMeasurePolicy(
    val brush: Brush?
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The last child sets the size; the other children are measured to fill it exactly.
        val mainPlaceable = measurables.last().measure(constraints)
        val width = mainPlaceable.width
        val height = mainPlaceable.height
        val fixedConstraints = Constraints.fixed(width, height)

        val contentPlaceable = measurables[0].measure(fixedConstraints)
        // With a null brush, index 1 is neither measured nor placed, so only the first and last
        // children appear.
        val brushPlaceable = if (this@BrushMeasurePolicy.brush != null) measurables[1].measure(fixedConstraints) else null

        // Placement order sets drawing order: content at the bottom, the brush layer over it, and
        // the last child on top.
        return layout(width, height) {
            contentPlaceable.placeRelative(0, 0)
            brushPlaceable?.placeRelative(0, 0)
            mainPlaceable.placeRelative(0, 0)
        }
    }
}
