/*
 * Lets Java call Compose APIs by moving each value type across as a primitive and rebuilding it on
 * the Kotlin side just before the real call. Results come back packed the same way. Offsets, sizes
 * and velocities are packed with packFloats, with x or width in the high 32 bits and y or height
 * in the low 32. Colors go as their ULong bits reinterpreted as a Long. Nothing records which kind
 * a Long holds, so callers must unpack with the helper that matches the one that packed it.
 */
@file:JvmName("ComposeBridge")

package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.packFloats
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import app.ui.components.ImageCard
import app.ui.components.ImageCardPlaceholder
import app.ui.components.MediaBadge
import app.ui.components.OffsetSnapCoroutine
import com.drameza.v3.data.model.ImageFile

// Java-callable forms of the Compose calls whose JVM names are mangled (inline-class parameters or
// results): Color, Offset, Size and Velocity go as their packed Long, Dp as its Float.

@Composable
fun Icon(imageVector: ImageVector, contentDescription: String?, modifier: Modifier = Modifier, tint: Long) {
    // The Long is the color's raw ULong bits read as signed, so a value from unboxColor passes
    // back in unchanged.
    androidx.compose.material3.Icon(imageVector, contentDescription, modifier, Color(tint.toULong()))
}

/**
 * Material3 Text with only its color and weight set; every other Text parameter keeps its default.
 */
@Composable
fun Text(text: String, color: Long, fontWeight: FontWeight?) {
    androidx.compose.material3.Text(text, color = Color(color.toULong()), fontWeight = fontWeight)
}

/**
 * The Float is taken as dp, so 48f gives a square of 48.dp each side.
 */
fun size(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

/**
 * Rebuilds the Color from its bits only to reuse Color's own toString.
 */
fun colorToString(color: Long): String = Color(color.toULong()).toString()

/**
 * The cast throws ClassCastException when handed anything but a Color.
 */
fun unboxColor(color: Any): Long = (color as Color).value.toLong()

/**
 * Offset(3f, 4f) becomes one Long with the bits of 3f in the high half and those of 4f in the low
 * half; boxOffset reverses this.
 */
fun unboxOffset(offset: Any): Long = (offset as Offset).let { packFloats(it.x, it.y) }

/**
 * Returned as Any so the Offset reaches Java boxed and can later go back through unboxOffset.
 */
fun boxOffset(packed: Long): Any = Offset(unpackFloat1(packed), unpackFloat2(packed))

/**
 * Width goes to the high half and height to the low half, the same order unboxOffset uses for x
 * and y.
 */
fun unboxSize(size: Any): Long = (size as Size).let { packFloats(it.width, it.height) }

/**
 * The pointer's position in the pointer-input node's local coordinates, packed like unboxOffset.
 */
fun position(change: PointerInputChange): Long = change.position.let { packFloats(it.x, it.y) }

/**
 * Expects the position packed with x high and y low, as position returns it.
 */
fun addPosition(tracker: VelocityTracker, timeMillis: Long, position: Long) =
    tracker.addPosition(timeMillis, Offset(unpackFloat1(position), unpackFloat2(position)))

/**
 * The tracker's current velocity, with x and y packed like an offset; unpack it with unpackFloat1
 * and unpackFloat2.
 */
fun calculateVelocity(tracker: VelocityTracker): Long = tracker.calculateVelocity().let { packFloats(it.x, it.y) }

/** [OffsetSnapCoroutine] for Java callers, which can't pass an Offset: the offset comes packed in a long. */
suspend fun offsetSnapCoroutine(
    scale: Animatable<Float, AnimationVector1D>,
    progress: Float,
    offsetX: Animatable<Float, AnimationVector1D>,
    offsetY: Animatable<Float, AnimationVector1D>,
    packedOffset: Long
) = OffsetSnapCoroutine(scale, progress, offsetX, offsetY, Offset(unpackFloat1(packedOffset), unpackFloat2(packedOffset)))

/** [ImageCard] for Java callers, which pass its corner radius and elevation as dp floats. */
@Suppress("UNCHECKED_CAST")
@Composable
fun imageCard(file: ImageFile, modifier: Modifier, cornerRadius: Float, elevation: Float, badges: List<*>, scale: ContentScale) =
    ImageCard(file, modifier, cornerRadius.dp, elevation.dp, badges as List<MediaBadge>, scale)

/** [ImageCardPlaceholder] for Java callers, with its corner radius and elevation as dp floats. */
@Composable
fun imageCardPlaceholder(modifier: Modifier, cornerRadius: Float, elevation: Float) =
    ImageCardPlaceholder(modifier, cornerRadius.dp, elevation.dp)
