package app.ui.components

import kotlin.math.sin

/** The small curves the page-curl mesh is built from. */
object CurlMath {
    /** [from] moved towards [to] by the fraction [t] (0 stays, 1 arrives). */
    fun approach(from: Float, to: Float, t: Float): Float = from + (to - from) * t

    /** The wave a mesh row's edges follow, -1..1 over the row's angle in radians. */
    fun wave(angle: Float): Float = sin(angle)
}
