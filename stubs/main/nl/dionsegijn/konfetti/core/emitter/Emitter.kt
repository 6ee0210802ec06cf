// Stand-in for konfetti-core 2.0's emitter (not served by Maven Central); see core/Party.kt.
package nl.dionsegijn.konfetti.core.emitter

import java.util.concurrent.TimeUnit

/** Emits for [duration] [timeUnit]s. */
class Emitter(val duration: Long, val timeUnit: TimeUnit = TimeUnit.MILLISECONDS) {
    /** [amount] particles spread over the whole duration. */
    fun max(amount: Int): EmitterConfig = EmitterConfig(this).max(amount)

    /** [amount] particles a second. */
    fun perSecond(amount: Int): EmitterConfig = EmitterConfig(this).perSecond(amount)
}

/** emittingTime in ms (0 = no end); amountPerMs: seconds between two particles. */
class EmitterConfig(emitter: Emitter) {
    var amountPerMs: Float = 0f
        private set
    val emittingTime: Long = TimeUnit.MILLISECONDS.convert(emitter.duration, emitter.timeUnit)

    fun max(amount: Int): EmitterConfig {
        amountPerMs = (emittingTime / amount) / 1000f
        return this
    }

    fun perSecond(amount: Int): EmitterConfig {
        amountPerMs = 1f / amount
        return this
    }
}
