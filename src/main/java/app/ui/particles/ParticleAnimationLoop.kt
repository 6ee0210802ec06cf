/*
 * Runs a particle animation by building one ParticleSystemState per source, then handing each
 * display frame's time to a ParticleFrameUpdater, which advances the systems and publishes render
 * data.
 */
package app.ui.particles

import android.graphics.Rect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameMillis
import app.model.ParticleRenderData
import app.model.ParticleSource
import app.model.ParticleSystemState
import kotlin.jvm.internal.Ref

suspend fun runParticleAnimationLoop(
    systemsRef: Ref.ObjectRef<List<ParticleSystemState>?>,
    sources: List<ParticleSource>,
    frameTimeState: MutableState<Long>,
    particlesState: MutableState<List<ParticleRenderData>>,
    drawAreaState: MutableState<Rect>
) {
    // This must run before the first frame, because the updater throws while this reference is
    // still null.
    systemsRef.element = sources.map(::ParticleSystemState)
    while (true) {
        withFrameMillis(
            ParticleFrameUpdater(frameTimeState, particlesState, systemsRef, drawAreaState)
        )
    }
}
