// Stand-in for konfetti-core 2.0's models (not served by Maven Central); see core/Party.kt.
package nl.dionsegijn.konfetti.core.models

/** A particle's outline. */
sealed interface Shape {
    object Circle : Shape
    object Square : Shape
}

/** A particle's size in dp and its mass (heavier ones fall faster). */
data class Size(val sizeInDp: Int, val mass: Float = 5f, val massVariance: Float = 0.2f) {
    companion object {
        val SMALL = Size(6, 4f)
        val MEDIUM = Size(8)
        val LARGE = Size(10, 6f)
    }
}
