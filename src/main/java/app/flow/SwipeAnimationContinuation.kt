/*
 * Switches the selected and result screens after a swipe, always resetting back progress first.
 * Unless animation is off or the target is DECK, the slide offset jumps to 1 and eases to 0 over
 * 280 ms.
 */
package app.flow

import app.navigation.AppScreen
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

internal suspend fun SwipeAnimationContinuation(
    backProgress: Animatable<Float, AnimationVector1D>,
    animate: Boolean,
    swipedSection: AppScreen,
    slideAnimatable: Animatable<Float, AnimationVector1D>,
    selectedState: MutableState<AppScreen>,
    resultState: MutableState<AppScreen>
) {
    backProgress.snapTo(0f)
    if (!animate || swipedSection == AppScreen.DECK) {
        selectedState.value = swipedSection
        resultState.value = swipedSection
        return
    }
    selectedState.value = swipedSection
    // Snapping to 1 before publishing the result means the new screen appears fully offset and
    // then slides in.
    slideAnimatable.snapTo(1f)
    resultState.value = swipedSection
    slideAnimatable.animateTo(0f, tween(durationMillis = 280, easing = FastOutSlowInEasing))
}
