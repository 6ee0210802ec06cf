// Stand-in for konfetti-core 2.0's engine types (PartySystem, PartyEmitter, Confetti, core.Particle,
// models.Vector), which Maven Central does not serve, under the app.model names that the app's own
// confetti engine (app/ui/particles) uses.
package app.model

import android.content.res.Resources
import java.util.Random
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.Rotation
import nl.dionsegijn.konfetti.core.models.Shape

typealias ParticleSource = Party
typealias AbsolutePosition = Position.Absolute
typealias AreaFraction = Position.Relative
typealias CircleShape = Shape.Circle
typealias RectShape = Shape.Square

/** A mutable 2D vector (position, velocity, acceleration). */
class Vector2D(var x: Float = 0f, var y: Float = 0f)

/** What one frame draws of a particle. */
data class ParticleRenderData(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float,
    val color: Int,
    val rotation: Float,
    val scale: Float,
    val shape: Shape,
    val alpha: Int
)

/** One live particle of a party. */
class Particle(
    var location: Vector2D,
    val color: Int,
    val width: Float,
    val mass: Float,
    val shape: Shape,
    var lifespan: Long,
    val fadeOut: Boolean,
    var velocity: Vector2D,
    val damping: Float,
    rotationSpeed3D: Float,
    rotationSpeed2D: Float,
    val density: Float
) {
    var gravity = Vector2D(0f, 0.02f)
    var acceleration = Vector2D(0f, 0f)
    var frameRate = 60f
    var alpha = 255
    var rotation = 0f
    var rotationSpeed = rotationSpeed2D
    var flipWidth = width
    var flipSpeed = rotationSpeed3D
    var scaleX = 0f
    var displayColor = color
    var visible = true
}

/** The emitter's timing: [duration] in ms (0 = endless), [rate] seconds between two particles. */
class EmitterTiming(val duration: Long, val rate: Float)

/** Emission bookkeeping of one party. */
class ParticleEmitter(party: Party, val density: Float) {
    val config = EmitterTiming(party.emitter.emittingTime, party.emitter.amountPerMs)
    var elapsed = 0f
    var accumulated = 0f
    val random = Random()

    /** A spin speed around rotation.speed, off by at most its variance; 0 when rotation is off. */
    fun rotationSpeed(rotation: Rotation): Float {
        if (!rotation.enabled) return 0f
        val randomValue = random.nextFloat() * 2f - 1f
        return rotation.speed + rotation.speed * rotation.variance * randomValue
    }
}

/** A running party: its emitter and particles, starting after the party's delay. */
class ParticleSystemState(val source: Party, density: Float = Resources.getSystem().displayMetrics.density) {
    val startTime = System.currentTimeMillis() + source.delay
    val emitter = ParticleEmitter(source, density)
    val particles: MutableList<Particle> = ArrayList()
    var active = true
}
