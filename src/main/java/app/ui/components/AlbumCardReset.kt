/*
 * Handles a released card: launches a coroutine in the given scope that calls
 * ClearStateSpringAnimation with the offset and direction states, then runs the reset callback.
 */
@file:JvmName("AlbumCard")
@file:JvmMultifileClass

package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A card let go short of a swipe: [direction] is cleared and [offset] springs back to rest in
 * [scope], then [onReset] runs.
 */
fun animateReset(
    scope: CoroutineScope,
    direction: MutableState<SwipeDirection>,
    offset: Animatable<Float, AnimationVector1D>,
    onReset: () -> Unit,
) {
    // Launches and returns at once; the caller does not suspend.
    scope.launch {
        ClearStateSpringAnimation(offset, direction)
        // Runs in the same coroutine, right after the ClearStateSpringAnimation call.
        onReset()
    }
}
