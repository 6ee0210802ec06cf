/*
 * Plays haptic pulses scaled by a global enabled flag and a strength from 0 to 100. The light,
 * medium and heavy entry points, and the aliases built on them, all go through vibrateOneShot,
 * which derives duration and amplitude from strength; vibrateDoubleTick plays a two-pulse
 * waveform. The Vibrator is looked up once and kept for later calls.
 */
package app.permissions

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

internal object VibrationHelper {
    /**
     * Filled lazily from the first Context passed in, then reused, so later contexts are not
     * consulted.
     */
    private var vibrator: Vibrator? = null

    @JvmField
    var enabled: Boolean = true
    /**
     * Values outside 0..100 are clamped at use, and 0 turns vibration off just as enabled = false
     * does.
     */
    @JvmField
    var strength: Int = 70
    /**
     * Updated only by throttled calls, so unthrottled pulses do not restart the 60 ms window.
     */
    private var lastVibrateMillis: Long = 0L

    @JvmStatic
    fun vibrateLight(context: Context, throttle: Boolean) {
        vibrateOneShot(context, baseMillis = 22L, scaleMillis = 24L, peakFactor = 1.00f, throttle = throttle)
    }

    @JvmStatic
    fun vibrateMedium(context: Context) {
        vibrateOneShot(context, baseMillis = 30L, scaleMillis = 30L, peakFactor = 1.20f, throttle = false)
    }

    @JvmStatic
    fun vibrateHeavy(context: Context) {
        vibrateOneShot(context, baseMillis = 42L, scaleMillis = 38L, peakFactor = 1.40f, throttle = false)
    }

    @JvmStatic
    fun configure(enabled: Boolean, strength: Int) {
        this.enabled = enabled
        this.strength = strength
    }

    @JvmStatic
    @JvmOverloads
    fun vibrate(context: Context, throttle: Boolean = false) = vibrateLight(context, throttle)

    /** Light pulse while dragging; throttled. */
    @JvmStatic
    fun tick(context: Context) = vibrateLight(context, true)

    @JvmStatic
    fun release(context: Context, throttle: Boolean) = vibrateLight(context, throttle)

    @JvmStatic
    fun heavyClick(context: Context) = vibrateHeavy(context)

    @JvmStatic
    fun vibrateLongPress(context: Context) = vibrateHeavy(context)

    @JvmStatic
    fun vibrateSelectionStart(context: Context) = vibrateMedium(context)

    @JvmStatic
    fun vibrateDoubleTick(context: Context) {
        if (!enabled) return
        // Same strength gate as vibrateOneShot, but a double tick is never throttled.
        val normalized = (strength.coerceIn(0, 100)).toFloat() / 100f
        if (normalized <= 0f) return
        try {
            if (vibrator == null) {
                val manager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibrator = manager.defaultVibrator
            }
            val v = vibrator ?: return
            val amp = amplitudeFor(peakFactor = 1.2f)
            // Timings alternate off and on: wait 0 ms, buzz 28 ms, pause 90 ms, buzz 28 ms; the
            // repeat index -1 plays it once.
            val waveform = longArrayOf(0L, 28L, 90L, 28L)
            val amplitudes = intArrayOf(0, amp, 0, amp)
            v.vibrate(VibrationEffect.createWaveform(waveform, amplitudes, -1))
        } catch (_: Exception) { }
    }

    /**
     * Strength 70 with peakFactor 1.2 gives 0.84 × 255 = 214.2, so 214; the product is capped at
     * 1.0 and the result kept in 1..255, so a low strength still gives a nonzero amplitude.
     */
    private fun amplitudeFor(peakFactor: Float): Int {
        val normalized = (strength.coerceIn(0, 100)).toFloat() / 100f
        return (normalized * peakFactor).coerceIn(0f, 1f)
            .let { (it * 255f) }
            .toInt()
            .coerceIn(1, 255)
    }

    private fun vibrateOneShot(
        context: Context,
        baseMillis: Long,
        scaleMillis: Long,
        peakFactor: Float,
        throttle: Boolean
    ) {
        if (!enabled) return
        val normalized = (strength.coerceIn(0, 100)).toFloat() / 100f
        if (normalized <= 0f) return
        // Two throttled calls 40 ms apart: the second returns early because 40 < 60, and the
        // timestamp stays at the first call.
        if (throttle) {
            val now = System.currentTimeMillis()
            if (now - lastVibrateMillis < 60L) return
            lastVibrateMillis = now
        }
        // Any exception from the lookup or the vibrate call is swallowed, so haptics can fail
        // without affecting the caller.
        try {
            if (vibrator == null) {
                val manager = context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibrator = manager.defaultVibrator
            }
            val v = vibrator ?: return
            // Duration grows with strength: light at strength 70 is 22 + 16 = 38 ms, since 24 ×
            // 0.7 = 16.8 truncates to 16; heavy is 42 + 26 = 68 ms.
            val millis = (baseMillis + (scaleMillis * normalized).toLong()).coerceAtLeast(1L)
            val amp = amplitudeFor(peakFactor)
            v.vibrate(VibrationEffect.createOneShot(millis, amp))
        } catch (_: Exception) { }
    }
}
