/*
 * Serves as either a layout callback or a draw callback, chosen by arguments. With 0 it records
 * the measured size in the given state as a Rect at the origin. Any other value draws every
 * ParticleRenderData in the state's list. The recorded Rect is the area the frame updater uses to
 * place particles and to cull them.
 */
package app.ui.particles

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import android.graphics.Rect
import app.model.CircleShape
import app.model.RectShape
import app.model.ParticleRenderData

class ParticleCanvasDrawer(private val Manager: MutableState<*>, private val arguments: Int) :
    Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun `invoke`( p1: Any?) {
        when (arguments) {
            0 ->{
                (p1 as LayoutCoordinates).apply {

                    (Manager as MutableState<Rect>).value = Rect(0, 0, size.width, size.height)
                }}
            else -> {
                (p1 as DrawScope).apply {
                    (Manager.value as Iterable<ParticleRenderData>).forEach { particle ->
                        val canvas = drawContext.canvas
                        // Each particle's rotation and scale are applied between save and restore,
                        // so transforms never carry over to the next particle.
                        val previousSize = drawContext.size
                        canvas.save()
                        drawContext.transform.apply {
                            // Rotates by particle.rotation degrees about the particle's centre.
                            rotate(particle.rotation, Offset(particle.x +particle.width / 2f ,particle.y+
                                    particle.height / 2f))
                            // Scales only horizontally, pivoting on the top centre. A scale of 0
                            // collapses the shape to a vertical line, and together with the
                            // updater's scaleX this gives a flipping look.
                            scale(particle.scale, 1f, Offset(particle.x + particle.width / 2f, particle.y))
                        }
                        // Shapes other than these two are skipped. A circle takes its radius and
                        // both centre offsets from width and ignores height.
                        when (particle.shape) {
                            CircleShape -> drawCircle(
                                Color(particle.color),
                                particle.width / 2f,
                                Offset(particle.x + particle.width / 2f, particle.y + particle.width / 2f)
                            )
                            RectShape -> drawRect(
                                Color(particle.color),
                                Offset(particle.x, particle.y),
                                Size(particle.width, particle.height)
                            )
                            else -> {}
                        }
                        canvas.restore()
                        drawContext.size = previousSize
                    }
                }
            }
        }

    }
}
