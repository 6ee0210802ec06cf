/*
 * Supplies a default value for a slot chosen by index: scroll states starting at 0, a three-thread
 * dispatcher, small integers, false or Unit. Index 4 always throws, and any unlisted index yields
 * false.
 */
package app.ui

import androidx.compose.foundation.ScrollState
import coil.ImageLoader
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

class ComposeDefaultsSupplier(private val index: Int) : () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> ScrollState(0)
        1 -> Executors.newFixedThreadPool(3).asCoroutineDispatcher()
        2 -> Unit
        3 -> false
        4 -> error("an ImageLoader needs a Context")
        5, 10, 11, 12, 13, 14, 15 -> ScrollState(0)
        6 -> Unit
        7 -> Unit
        8 -> 3
        9 -> 5
        16 -> 4
        else -> false
    }
}
