/*
 * Groups the genie effect's helpers in one object: a remembered transition controller, float
 * interpolation, a table-based sine, an overlay composable that draws through PageCurlDrawer, and
 * a bitmap loader. The overlay keeps one Paint and one coordinate buffer for its lifetime and
 * rebuilds the drawer when any input changes. The loader reads the image stream twice, first for
 * bounds only and then to decode with a sample size aimed at a size capped at 250 px per side.
 */
package app.ui.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.net.Uri
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import kotlin.math.PI
import kotlin.math.sin

/** The genie effect's functions, as the card loaders (Kotlin and Java) call them. */
object GenieEffect {

@Composable
fun rememberGenieAnimationController(): BitmapTransitionState {
    return remember { BitmapTransitionState() }
}

/**
 * No clamping: fraction 0.25 from 10 to 30 gives 15, and fractions outside 0..1 extrapolate.
 */
fun lerpFloat(start: Float, end: Float, fraction: Float): Float {
    return start + fraction * (end - start)
}

// Precomputed sine values over one full period
val sineTable = FloatArray(256) { i -> sin(i.toFloat() / 255f * PI.toFloat() * 2f) }

fun lookupSine(factor: Float): Float {
    // Turns radians into a fraction of a turn; Kotlin's % keeps the sign, so −π/2 gives −0.25
    // here.
    val cyclic = (factor / (2f * PI.toFloat())) % 1f
    // Adding 1 and taking % 1 again turns −0.25 into 0.75, so every input lands in 0..1.
    val normalized = (cyclic + 1f) % 1f
    // Truncates to an index, e.g. 0.75 gives 191, whose entry is close to −1.
    val index = (normalized * 255).toInt().coerceIn(0, 255)
    return sineTable[index]
}

@JvmStatic
@Composable
fun GenieEffectOverlay(
    bitmap: Bitmap?,
    sourceBounds: Rect,
    progress: Float,
    linearProgress: Float,
    alpha: Float,
    scale: Float,
    direction: SlideDirection?,
    modifier: Modifier
) {
    // Draws nothing without a usable bitmap or when fully transparent.
    if (bitmap == null || bitmap.isRecycled || alpha <= 0f) return

    // Paint and buffer are remembered without keys, so they survive bitmap and progress changes.
    val curlPaint = remember {
        Paint().apply {
            this.isFilterBitmap = true
            this.isAntiAlias = true
        }
    }

    // Scratch buffer shared with the drawer across frames
    val layoutCoordinates = remember { FloatArray(374) }

    // Progress, linearProgress, alpha and scale are keys, so a new drawer is built whenever one
    // changes. Arguments are renamed on the way in (progress becomes dragX, alpha becomes
    // progress), and a null direction falls back to DOWN.
    val drawer = remember(bitmap, direction, layoutCoordinates, sourceBounds, progress, linearProgress, alpha, scale, curlPaint) {
        PageCurlDrawer(
            bitmap = bitmap,
            direction = direction ?: SlideDirection.DOWN,
            meshVerts = layoutCoordinates,
            bounds = sourceBounds,
            dragX = progress,
            edgeY = linearProgress,
            progress = alpha,
            spare = scale,
            paint = curlPaint
        )
    }

    // Offscreen compositing renders the drawer's output into its own buffer before it reaches the
    // screen.
    Canvas(
        modifier = modifier
            .fillMaxSize()
            .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen },
        onDraw = drawer
    )
}

/**
 * Returns null on any exception, on missing or non-positive bounds, or when decoding yields
 * nothing.
 */
@JvmStatic
fun loadScaledBitmap(context: Context, imageUri: Uri, targetWidth: Int, targetHeight: Int): Bitmap? {
    var bitmap: Bitmap? = null
    try {
        // Example: target 1080×1920 gives maxDim 1920, preferredMaxDim 250 and a preferred size of
        // 250×250; each side is capped on its own, ignoring aspect ratio.
        val maxDim = maxOf(targetWidth, targetHeight)
        val preferredMaxDim = minOf(maxDim, 250)
        val preferredWidth = minOf(targetWidth, preferredMaxDim)
        val preferredHeight = minOf(targetHeight, preferredMaxDim)

        val options = BitmapFactory.Options().apply {
            this.inJustDecodeBounds = true
        }

        context.contentResolver.openInputStream(imageUri)?.use { inputStream ->
            BitmapFactory.decodeStream(inputStream, null, options)
        }

        val originalWidth = options.outWidth
        val originalHeight = options.outHeight

        if (originalWidth <= 0 || originalHeight <= 0) return null

        // Very large sources get a minimum downsampling factor
        val originalMaxDim = maxOf(originalWidth, originalHeight)
        var sampleSize = 1
        // A side above 4000 px forces a factor of at least 8, above 2000 px at least 4.
        if (originalMaxDim > 4000) {
            sampleSize = maxOf(sampleSize, 8)
        } else if (originalMaxDim > 2000) {
            sampleSize = maxOf(sampleSize, 4)
        }

        var tempSampleSize = 1
        // Integer division; 4000×3000 against 250×250 gives max(16, 12) = 16. A zero target side
        // throws here, and the catch returns null.
        val dimensionRatio = maxOf(originalWidth / preferredWidth, originalHeight / preferredHeight)
        // Takes the largest power of two from 2 to 32 not above the ratio.
        if (dimensionRatio >= 32) tempSampleSize = 32
        else if (dimensionRatio >= 16) tempSampleSize = 16
        else if (dimensionRatio >= 8) tempSampleSize = 8
        else if (dimensionRatio >= 4) tempSampleSize = 4
        else if (dimensionRatio >= 2) tempSampleSize = 2
        else tempSampleSize = 1

        // For 4000×3000, the size rule gives 4 and the ratio gives 16, so 16 wins and decoding
        // yields about 250×187.
        sampleSize = maxOf(sampleSize, tempSampleSize)

        val finalOptions = BitmapFactory.Options().apply {
            this.inSampleSize = sampleSize
            // RGB_565 stores two bytes per pixel and has no alpha channel.
            this.inPreferredConfig = Bitmap.Config.RGB_565
            this.inDither = false
            this.inPurgeable = false
            this.inInputShareable = false
        }

        context.contentResolver.openInputStream(imageUri)?.use { inputStream ->
            bitmap = BitmapFactory.decodeStream(inputStream, null, finalOptions)
        }

        if (bitmap != null) {
            val currentBitmap = bitmap!!

            // Rescales only past 1.5× the preferred size, and then to exactly
            // preferredWidth×preferredHeight, which can change the aspect ratio.
            if (currentBitmap.width > preferredWidth * 1.5 || currentBitmap.height > preferredHeight * 1.5) {
                val scaledBitmap = Bitmap.createScaledBitmap(currentBitmap, preferredWidth, preferredHeight, false)
                // createScaledBitmap can return the same object, and recycling it then would
                // return an unusable bitmap.
                if (scaledBitmap != currentBitmap) {
                    currentBitmap.recycle()
                }
                return scaledBitmap
            }
            return currentBitmap
        }
    } catch (_: Exception) {
        return null
    }
    return null
}
}
