/*
 * Stores one incoming value into a single observable state, and caseIndex chooses how the argument
 * is read. The argument may be a direct value, an image load error turned into a true flag, layout
 * bounds in root coordinates, or an integer size converted to a float Size. Every branch returns
 * Unit except index 14, which builds a TextureView whose surface listener writes into the state.
 * The state casts are unchecked, so only the argument casts fail at runtime when a caller passes
 * the wrong kind of value.
 */
package app.ui

import android.content.Context
import android.view.TextureView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.unit.IntSize
import app.settings.SortMode
import app.settings.ThemeMode
import app.ui.components.MonthInfo
import app.ui.components.SurfaceTextureCallback
import coil.compose.AsyncImagePainter
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile

class StateUpdater(
    val state: MutableState<*>,
    val caseIndex: Int
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> {
                (state as MutableState<ThemeMode>).value = arg as ThemeMode
                return Unit
            }
            1 -> {
                (state as MutableState<Boolean>).value = arg as Boolean
                return Unit
            }
            2 -> {
                (state as MutableState<Boolean>).value = arg as Boolean
                return Unit
            }
            3 -> {
                (state as MutableState<Album?>).value = arg as Album?
                return Unit
            }
            4 -> {
                (state as MutableState<SortMode>).value = arg as SortMode
                return Unit
            }
            5 -> {
                (state as MutableState<String>).value = arg as String
                return Unit
            }
            6 -> {
                // Indices 6, 11 and 12 only check that arg is an error state. Its details are
                // discarded, and the flag is set to true; nothing in this method sets it back to
                // false.
                arg as AsyncImagePainter.State.Error
                (state as MutableState<Boolean>).value = true
                return Unit
            }
            7 -> {
                // Indices 7 to 10 store the node's bounds relative to the root layout, so Rects
                // recorded from different composables share one coordinate space.
                val coordinates = arg as LayoutCoordinates
                (state as MutableState<Rect>).value = coordinates.boundsInRoot()
                return Unit
            }
            8 -> {
                val coordinates = arg as LayoutCoordinates
                (state as MutableState<Rect>).value = coordinates.boundsInRoot()
                return Unit
            }
            9 -> {
                val coordinates = arg as LayoutCoordinates
                (state as MutableState<Rect>).value = coordinates.boundsInRoot()
                return Unit
            }
            10 -> {
                val coordinates = arg as LayoutCoordinates
                (state as MutableState<Rect>).value = coordinates.boundsInRoot()
                return Unit
            }
            11 -> {
                arg as AsyncImagePainter.State.Error
                (state as MutableState<Boolean>).value = true
                return Unit
            }
            12 -> {
                arg as AsyncImagePainter.State.Error
                (state as MutableState<Boolean>).value = true
                return Unit
            }
            13 -> {
                (state as MutableState<Boolean>).value = arg as Boolean
                return Unit
            }
            14 -> {
                val context = arg as Context
                // Case 14 acts as a view factory. Its listener reports into the Surface state.
                return TextureView(context).apply {
                    // The view is not opaque, so content behind it shows through wherever the
                    // texture draws nothing.
                    isOpaque = false
                    surfaceTextureListener = SurfaceTextureCallback(state as MutableState<android.view.Surface?>)
                }
            }
            15 -> {
                // Indices 15, 16 and 23 convert pixel sizes to floats, so for example
                // IntSize(1080, 2400) becomes Size(1080f, 2400f).
                val size = arg as IntSize
                (state as MutableState<Size>).value = Size(size.width.toFloat(), size.height.toFloat())
                return Unit
            }
            16 -> {
                val size = arg as IntSize
                (state as MutableState<Size>).value = Size(size.width.toFloat(), size.height.toFloat())
                return Unit
            }
            17 -> {
                (state as MutableState<MonthInfo>).value = arg as MonthInfo
                return Unit
            }
            // The set is stored as given, with no copy made here.
            18 -> {
                (state as MutableState<Set<*>>).value = arg as Set<*>
                return Unit
            }
            19 -> {
                (state as MutableState<Boolean>).value = arg as Boolean
                return Unit
            }
            20 -> {
                (state as MutableState<Rect>).value = arg as Rect
                return Unit
            }
            21 -> {
                (state as MutableState<Boolean>).value = arg as Boolean
                return Unit
            }
            22 -> {
                (state as MutableState<Boolean>).value = arg as Boolean
                return Unit
            }
            23 -> {
                val size = arg as IntSize
                (state as MutableState<Size>).value = Size(size.width.toFloat(), size.height.toFloat())
                return Unit
            }
            else -> {
                (state as MutableState<ImageFile>).value = arg as ImageFile
                return Unit
            }
        }
    }
}
