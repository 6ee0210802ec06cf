/*
 * Adapts a callback that takes one untyped value, so that it forwards a value whose type depends
 * on the fixed mode. Each call casts its input to the type that mode expects; any other type, or
 * null, makes the cast throw.
 */
package app.ui.components

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile
import kotlin.math.roundToInt

class ForwardCallback(
    private val callback: (Any?) -> Unit,
    private val mode: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        // mode selects how the incoming value is turned into the forwarded one
        when (mode) {
            0 -> {
                // For layout coordinates, the callback receives their bounds in root coordinates
                // as a Rect.
                val component = value as LayoutCoordinates
                val bounds = component.boundsInRoot()
                callback(bounds)
            }
            1 -> {
                val album = value as Album
                callback(album)
            }
            2 -> {
                val image = value as ImageFile
                callback(image)
            }
            else -> {
                // Any other mode expects a Float.
                val converted = (value as Float).roundToInt()
                callback(converted)
            }
        }
    }
}
