/*
 * Lays out children so that all of them share the size of the fifth child. That child is measured
 * first with the incoming constraints, and every other child is then forced to exactly that width
 * and height. PlaceChildren stacks all of them at the origin.
 */
package app.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

object CenteredFifthPolicy : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // The child at index 4 decides the size that every other child is forced to
        val anchorPlaceable = measurables[4].measure(constraints)
        val width = anchorPlaceable.width
        val height = anchorPlaceable.height
        // For example, if the anchor measures 120x80, every other child is measured at exactly
        // 120x80, and the layout is 120x80 too.
        val childConstraints = Constraints.fixed(width, height)

        val placeables = ArrayList<Placeable>(measurables.size)
        measurables.forEachIndexed { index, measurable ->
            val placeable = if (index == 4) {
                anchorPlaceable
            } else {
                measurable.measure(childConstraints)
            }
            placeables.add(placeable)
        }

        return layout(width, height, placementBlock = PlaceChildren(placeables))
    }
}
