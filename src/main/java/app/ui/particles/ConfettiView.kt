/*
 * Runs a confetti animation. A coroutine keyed on the party list advances the particle systems
 * frame by frame and publishes the particles to draw into state. A Canvas then draws them inside
 * the area it reports through its position callback.
 */
package app.ui.particles

import android.graphics.Rect
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import app.model.ParticleRenderData
import app.model.ParticleSource
import app.model.ParticleSystemState
import kotlin.jvm.internal.Ref

/**
 * Confetti over [modifier]'s area: runs each party through the frame loop of
 * [runParticleAnimationLoop] and draws the live particles with [ParticleCanvasDrawer].
 */
@Composable
fun ConfettiView(modifier: Modifier = Modifier, parties: List<ParticleSource>) {
    // A plain holder, so swapping the particle systems between frames causes no recomposition.
    val systemsRef = remember { Ref.ObjectRef<List<ParticleSystemState>?>() }
    val frameTime = remember { mutableStateOf(0L) }
    val particles = remember { mutableStateOf(emptyList<ParticleRenderData>()) }
    val drawArea = remember { mutableStateOf(Rect()) }
    LaunchedEffect(parties) {
        // Reset first, so a new party list counts its frames from zero.
        frameTime.value = 0L
        runParticleAnimationLoop(systemsRef, parties, frameTime, particles, drawArea)
    }
    // One drawer instance is handed the particles state for drawing, and the other is handed
    // drawArea as the position callback.
    val drawer = remember(particles) { ParticleCanvasDrawer(particles, 1) }
    Canvas(modifier.onGloballyPositioned(remember(drawArea) { ParticleCanvasDrawer(drawArea, 0) })) {
        drawer.invoke(this)
    }
}
