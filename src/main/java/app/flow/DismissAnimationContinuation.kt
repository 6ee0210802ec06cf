/*
 * Drives a predictive back gesture by collecting back events through ProgressCollector, which
 * records the latest and peak progress in shared refs. Normal completion animates the offset to 1
 * and then calls onDismiss, while cancellation animates it back to 0; either way, the offset and
 * the selection are reset afterwards.
 */
package app.flow

import app.navigation.AppScreen
import android.content.Context
import androidx.activity.BackEventCompat
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.CancellationException

internal suspend fun Flow<BackEventCompat>.collectPredictiveBackProgress(
    offsetAnimatable: Animatable<Float, AnimationVector1D>,
    deckState: AppScreen,
    onDismiss: () -> Unit,
    selectedState: MutableState<AppScreen?>,
    context: Context,
    activeDestination: MutableState<Int?>
) {
    val pathAReady = Ref.FloatRef()
    val maxDepth = Ref.FloatRef()
    val hapticFired = Ref.BooleanRef()
    // Seeds the latest progress with the current offset and stops any running animation, so the
    // gesture continues from where the layer already sits.
    pathAReady.element = offsetAnimatable.value
    offsetAnimatable.stop()
    selectedState.value = deckState
    try {
        collect(ProgressCollector(pathAReady, maxDepth, offsetAnimatable, hapticFired, context, activeDestination))
        // A positive latest progress wins, otherwise the peak is used: latest 0 with peak 0.4
        // snaps to 0.4 before finishing.
        val finalProgress = if (pathAReady.element > 0f) pathAReady.element else maxDepth.element
        offsetAnimatable.snapTo(
            finalProgress.coerceIn(0f, 1f)
        )
        offsetAnimatable.animateTo(1f, tween(durationMillis = 200, easing = FastOutSlowInEasing))
        onDismiss()
    } catch (e: CancellationException) {
        // Gesture cancelled: animate back from the last reached progress.
        val finalProgress = if (pathAReady.element > 0f) pathAReady.element else maxDepth.element
        offsetAnimatable.snapTo(
            finalProgress.coerceIn(0f, 1f)
        )
        offsetAnimatable.animateTo(0f, tween(durationMillis = 220, easing = FastOutSlowInEasing))
    } finally {
        // Runs after either branch, so the offset ends at 0 and no screen stays selected.
        offsetAnimatable.snapTo(0f)
        selectedState.value = null
    }
}
