/*
 * Small callbacks that turn deck events into writes on shared MutableStates. Each one replaces the
 * state's value instead of mutating it in place, so the state's readers recompose.
 */
package app.ui.common

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import app.ui.components.TagPosition

// Deck callbacks that write the deck's states (DeckContentLambda builds them with their kind).

/** Kind 9: an album target reports where it lies ([index], its [coordinates]) into the map [state] holds. */
class StateChangeHandler(private val state: MutableState<Any?>, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(index: Any?, coordinates: Any?) {
        // A null coordinates value is ignored and the map stays as it was.
        if (coordinates == null) return
        @Suppress("UNCHECKED_CAST")
        val positions = state.value as? Map<Any?, TagPosition> ?: emptyMap()
        // Builds a new map each time, so a repeated index replaces its earlier position and
        // timestamp. A state that holds no map starts from an empty one.
        state.value = positions + (index to TagPosition(coordinates as LayoutCoordinates, System.currentTimeMillis()))
    }
}

/** Kind 7: the album targets show or go ([first]); what they cover ([second]) goes or shows again. */
class DualStateHandler(
    private val first: MutableState<Any?>,
    private val second: MutableState<Any?>,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(shown: Any?) {
        first.value = shown
        // Only exactly true sets the second state to false; false and null both set it to true.
        second.value = shown != true
    }
}

/** Kind 19: [state] takes the value handed over (the album target the card points at). */
class StateValueHandler(private val state: MutableState<Any?>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        state.value = value
    }
}
