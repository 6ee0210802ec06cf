/*
 * Collects back events by clamping each event's progress to 0..1 and storing it in refs shared
 * with the caller, both as the latest value and as a running maximum. It snaps the animatable to
 * that value at once, without animating.
 */
package app.flow

import android.content.Context
import androidx.activity.BackEventCompat
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import app.permissions.VibrationHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class ProgressCollector(
    private val progressRef: Ref.FloatRef,
    private val maxProgressRef: Ref.FloatRef,
    private val progressAnimatable: Animatable<Float, AnimationVector1D>,
    private val hapticFired: Ref.BooleanRef,
    private val context: Context,
    private val selectedItem: MutableState<Int?>
) : FlowCollector<BackEventCompat> {
    override suspend fun emit(value: BackEventCompat) {
        val next = value.progress.coerceIn(0f, 1f)
        progressRef.element = next
        // The peak only grows, so a drag to 0.6 that eases back to 0.2 keeps 0.6.
        maxProgressRef.element = maxOf(maxProgressRef.element, next)
        // Each event writes its swipe edge integer into selectedItem.
        selectedItem.value = value.swipeEdge
        progressAnimatable.snapTo(next)
        // Haptic feedback fires once, on the first visible progress.
        if (!hapticFired.element && next > 0f) {
            VibrationHelper.vibrateLight(context, false)
            hapticFired.element = true
        }
    }
}
