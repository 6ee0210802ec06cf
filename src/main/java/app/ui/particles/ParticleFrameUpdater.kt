/*
 * Advances every particle system by one frame and publishes the visible particles as render data.
 * Each call works out the time since the previous call, lets active emitters create particles from
 * their source, and moves, fades, rotates and flips each particle. It then drops particles with no
 * alpha left and writes the flattened render list into particlesState. The systems reference is
 * filled by the animation loop, and the draw-area Rect comes from the canvas drawer's layout
 * callback.
 */
package app.ui.particles

import android.graphics.Rect
import androidx.compose.runtime.MutableState
import app.model.AbsolutePosition
import app.model.AreaFraction
import app.model.Particle
import app.model.ParticleRenderData
import app.model.ParticleSystemState
import app.model.Vector2D
import kotlin.jvm.internal.Ref

class ParticleFrameUpdater(
    private val lastFrameTime: MutableState<Long>,
    private val particlesState: MutableState<List<ParticleRenderData>>,
    private val systemsRef: Ref.ObjectRef<List<ParticleSystemState>?>,
    private val drawAreaState: MutableState<Rect>
) : Function1<Long, Unit> {
    override fun `invoke`(time: Long) {
        var deltaTime = 0L

        // On the first call no previous time is stored, so deltaTime stays 0 and nothing moves on
        // that frame.
        if (lastFrameTime.value > 0L) {
            deltaTime = time - lastFrameTime.value
        }

        lastFrameTime.value = time
        val systems = systemsRef.element
            ?: throw UninitializedPropertyAccessException("lateinit property partySystems has not been initialized")
        val allParticles = systems.map { system ->
            // Systems whose start time lies in the future render nothing yet
            if (System.currentTimeMillis() - system.startTime < 0L) return@map emptyList<ParticleRenderData>()
            val source = system.source
            val emitter = system.emitter
            val durationMs = emitter.config.duration
            if ((durationMs <= 0L || !(emitter.accumulated >= durationMs.toFloat()) || system.particles.size != 0) &&
                !system.active
            ) {
                system.particles.size
            }
            val deltaSeconds = deltaTime / 1000.0F
            val drawArea = drawAreaState.value

            // Emit new particles
            if (system.active) {
                val config = emitter.config
                emitter.elapsed += deltaSeconds
                val durationFloat = config.duration.toFloat()
                val durationSeconds = durationFloat / 1000.0F
                val accumulatedBefore = emitter.accumulated
                // On a first emission, a frame longer than the whole duration caps the elapsed
                // time at the duration, which bounds how many particles one long frame can create.
                if (accumulatedBefore == 0.0F && deltaSeconds > durationSeconds) {
                    emitter.elapsed = durationSeconds
                }
                var created: List<Particle> = emptyList()
                // Rate is in seconds per particle, while duration and accumulated are in
                // milliseconds. A duration of 0 emits without end; otherwise emission stops once
                // accumulated reaches the duration.
                if (emitter.elapsed >= config.rate &&
                    (config.duration == 0L || !(accumulatedBefore >= durationFloat))
                ) {
                    // For example, rate 0.05 and elapsed 0.12 give 2 particles, and the modulo
                    // below leaves 0.02 to carry into the next frame.
                    val count = (emitter.elapsed / config.rate).toInt()
                    val random = emitter.random
                    created = (1..count).map {
                        val size = source.size[random.nextInt(source.size.size)]
                        // AreaFraction scales x and y by the draw area's size, so 0.5, 0 on a
                        // 1080-wide area gives 540, 0.
                        val position = when (val start = source.position) {
                            is AbsolutePosition -> AbsolutePosition(start.x, start.y)
                            is AreaFraction -> AbsolutePosition(
                                drawArea.width().toFloat() * start.x.toFloat(),
                                start.y.toFloat() * drawArea.height()
                            )
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val location = Vector2D(position.x, position.y)
                        val width = size.sizeInDp * emitter.density
                        val massVariance = random.nextFloat() * 0.2F
                        // Mass is the size's mass raised by up to 20 percent.
                        val mass = massVariance * size.mass + size.mass
                        val shape = source.shapes[random.nextInt(source.shapes.size)]
                        val color = source.colors[random.nextInt(source.colors.size)]
                        var speed = source.speed
                        // A maxSpeed of -1 keeps the base speed; otherwise speed is drawn between
                        // speed and maxSpeed.
                        if (source.maxSpeed != -1.0F) {
                            speed += random.nextFloat() * (source.maxSpeed - speed)
                        }
                        val angle: Double = if (source.spread == 0) {
                            source.angle.toDouble()
                        } else {
                            val halfSpread = source.spread / 2
                            val minAngle = source.angle - halfSpread
                            // The angle falls between minAngle and minAngle plus twice halfSpread;
                            // for example, angle 90 with spread 60 gives 60 to 120 degrees.
                            random.nextDouble() * (halfSpread + source.angle - minAngle) + minAngle
                        }
                        val radians = Math.toRadians(angle)
                        // Angle 0 moves along +x and angle 90 along +y, which is downward in
                        // screen coordinates.
                        val velocity = Vector2D(
                            Math.cos(radians).toFloat() * speed,
                            speed * Math.sin(radians).toFloat()
                        )
                        val rotationSpeed2D = emitter.rotationSpeed(source.rotation) * 8.0F
                        val rotationSpeed3D = emitter.rotationSpeed(source.rotation) * 1.5F
                        Particle(
                            location, color, width, mass, shape, source.timeToLive, source.fadeOutEnabled,
                            velocity, source.damping, rotationSpeed3D, rotationSpeed2D, emitter.density
                        )
                    }
                    emitter.elapsed %= config.rate
                }
                // Accumulated grows only after the emission check, so that check sees the time
                // from before this frame.
                emitter.accumulated = 1000 * deltaSeconds + emitter.accumulated
                system.particles.addAll(created)
            }

            // Update particle state
            for (particle in system.particles) {
                val gravity = particle.gravity
                val inverseMass = 1.0F / particle.mass
                val acceleration = particle.acceleration
                // Acceleration is never reset here, so it grows by gravity divided by mass on
                // every frame.
                acceleration.x = gravity.x * inverseMass + acceleration.x
                acceleration.y = gravity.y * inverseMass + acceleration.y
                // With frameRate set to 1/deltaSeconds, deltaSeconds times frameRate is 1 whenever
                // time has passed. Movement, rotation, fade and flip below therefore change by a
                // fixed amount per frame, and by 0 on a zero-delta frame.
                particle.frameRate = if (deltaSeconds > 0.0F) 1.0F / deltaSeconds else 60.0F
                val location = particle.location

                // Particles below the drawing area become invisible
                if (location.y > drawArea.height()) {
                    particle.alpha = 0
                } else {
                    val velocity = particle.velocity
                    velocity.x = (velocity.x + acceleration.x) * particle.damping
                    velocity.y = (velocity.y + acceleration.y) * particle.damping
                    val frameRate = particle.frameRate
                    val step = deltaSeconds * frameRate * particle.density
                    location.x = velocity.x * step + location.x
                    location.y = velocity.y * step + location.y
                    particle.lifespan -= (1000 * deltaSeconds).toLong()
                    if (particle.lifespan <= 0L) {
                        // Once the lifespan ends, alpha drops by 5 per frame when fadeOut is set,
                        // so 255 reaches 0 after 51 frames. Without fadeOut it goes to 0 at once.
                        val fadedAlpha = particle.alpha - (5 * deltaSeconds * frameRate).toInt()
                        particle.alpha = if (!particle.fadeOut || fadedAlpha < 0) 0 else fadedAlpha
                    }
                    particle.rotation = particle.rotationSpeed * deltaSeconds * frameRate + particle.rotation
                    // Rotation resets to 0 rather than wrapping by modulo, so 365 becomes 0.
                    if (particle.rotation >= 360.0F) {
                        particle.rotation = 0.0F
                    }
                    particle.flipWidth -= Math.abs(particle.flipSpeed) * deltaSeconds * particle.frameRate
                    if (particle.flipWidth < 0.0F) {
                        particle.flipWidth = particle.width
                    }
                    // scaleX runs from 1 at full flipWidth, through 0 at half width, and back to 1
                    // as flipWidth nears 0.
                    particle.scaleX = Math.abs(particle.flipWidth / particle.width - 0.5F) * 2
                    // Alpha goes into the top byte and the colour's lower 24 bits are kept, so
                    // alpha 128 with 0xFF0000 gives 0x80FF0000.
                    particle.displayColor = (particle.alpha shl 24) or (particle.color and 0xffffff)
                    // Rect.contains excludes the right and bottom edges, so a particle exactly on
                    // them is kept but not drawn.
                    particle.visible = drawArea.contains(location.x.toInt(), location.y.toInt())
                }
            }
            // Removal happens after the update pass, so particles that faded out this frame are
            // not rendered.
            system.particles.removeAll { it.alpha <= 0 }
            system.particles.filter { it.visible }.map { particle ->
                val location = particle.location
                // Width is passed for both width and height, so every particle renders square.
                ParticleRenderData(
                    location.x, location.y, particle.width, particle.width, particle.displayColor,
                    particle.rotation, particle.scaleX, particle.shape, particle.alpha
                )
            }
        }.flatten()

        particlesState.value = allParticles
    }

}
