// Stand-in for konfetti-core 2.0 (nl.dionsegijn:konfetti-core), which Maven Central does not serve:
// the members the app calls, with the library's names and defaults. The engine that animates a
// Party is the app's own (app/ui/particles with the app.model types in this folder).
package nl.dionsegijn.konfetti.core

import nl.dionsegijn.konfetti.core.emitter.EmitterConfig
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size

/** One confetti burst: where it starts, in which direction, and what it throws. */
data class Party(
    val angle: Int = 0,
    val spread: Int = 360,
    val speed: Float = 30f,
    val maxSpeed: Float = 0f,
    val damping: Float = 0.9f,
    val size: List<Size> = listOf(Size.SMALL, Size.MEDIUM, Size.LARGE),
    val colors: List<Int> = listOf(0xfce18a, 0xff726d, 0xf4306d, 0xb48def),
    val shapes: List<Shape> = listOf(Shape.Square, Shape.Circle),
    val timeToLive: Long = 2000L,
    val fadeOutEnabled: Boolean = true,
    val position: Position = Position.Relative(0.5, 0.5),
    val delay: Int = 0,
    val rotation: Rotation = Rotation(),
    val emitter: EmitterConfig
)

/** Where a party starts: in pixels, or as a fraction of the view's width and height. */
sealed class Position {
    data class Absolute(val x: Float, val y: Float) : Position()
    data class Relative(val x: Double, val y: Double) : Position()
}

/** How fast particles spin: 2D spin and 3D flip speed are `speed` times their multipliers. */
data class Rotation(
    val enabled: Boolean = true,
    val speed: Float = 1f,
    val variance: Float = 0.5f,
    val multiplier2D: Float = 8f,
    val multiplier3D: Float = 1.5f
)
