/*
 * Places every measured child at the layout's top-left corner, in list order, so later children
 * draw above earlier ones.
 */
package app.ui.components

import androidx.compose.ui.layout.Placeable

class PlaceChildren(
    private val placeables: ArrayList<Placeable>
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        placeables.forEach { placeable ->
            with(scope) { placeable.place(0, 0) }
        }
    }
}
