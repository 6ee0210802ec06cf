/*
 * Provides one callback object that does several UI jobs, chosen by kind, over four loosely typed
 * captured values. Each branch casts those values to the types it needs, so the secondary
 * constructor or creator that picks a kind must pass matching objects. Confirm kinds 0 and 1 copy
 * the shown list, drop the chosen images and launch the repository removal. Kind 2 applies
 * animated transforms to a graphics layer, and kinds 3 and 5 return a DisposeEffect. Kind 4
 * forwards to handleImageTap, kind 6 selects an album, and all other kinds store a confirm result.
 */
package app.ui

import android.media.MediaPlayer
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin
import app.album.AlbumCleanupEngine
import app.album.AlbumRepository
import app.ui.components.DisposeEffect
import app.ui.components.handleImageTap
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class UiCallback(
    capture2: Any?,
    capture3: Any?,
    capture1: Any?,
    capture4: Any?,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * The primary constructor takes its values in the order capture2, capture3, capture1,
     * capture4, so these fields keep the parameter names, not the argument positions.
     */
    private val capture1: Any? = capture1
    private val capture2: Any? = capture2
    private val capture3: Any? = capture3
    private val capture4: Any? = capture4

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> { val confirmed = value as Boolean
                if (confirmed) {
                    // Update the shown list first, then launch the removal
                    val state = capture3 as MutableState<List<ImageFile>>
                    // Replacing the value with a new list, not mutating the old one in place, is
                    // what lets the MutableState see a change.
                    val safeList = state.value.toMutableList()
                    val image = capture1 as ImageFile
                    // remove drops only the first element equal to the image.
                    safeList.remove(image)
                    state.value = safeList
                    (capture2 as CoroutineScope).launch { (capture4 as AlbumRepository).removeImage(image) }
                }
            }
            1 -> { val confirmed = value as Boolean
                if (confirmed) {
                    // Update the shown list first, then launch the removal
                    val state = capture3 as MutableState<List<ImageFile>>
                    val safeList = state.value.toMutableList()
                    val images = capture1 as List<ImageFile>
                    // removeAll drops every element equal to any of the given images.
                    safeList.removeAll(images)
                    state.value = safeList
                    (capture2 as CoroutineScope).launch { (capture4 as AlbumRepository).removeImages(images) }
                }
            }
            2 -> { val gd = value as GraphicsLayerScope
                // A centre origin makes the scale and rotation pivot about the layer's middle.
                gd.transformOrigin = TransformOrigin.Center
                val scale = capture2 as Animatable<Float, AnimationVector1D>
                gd.scaleX = scale.value
                gd.scaleY = scale.value
                gd.translationX = (capture3 as Animatable<Float, AnimationVector1D>).value
                gd.rotationZ = (capture1 as Animatable<Float, AnimationVector1D>).value
                gd.alpha = (capture4 as Animatable<Float, AnimationVector1D>).value
            }
            3 -> {
                return DisposeEffect(capture2 as MediaPlayer, capture3 as MutableState<*>, capture1 as MutableState<*>, capture4 as MutableState<*>, 0)
            }
            4 -> {
                handleImageTap(capture2 as CoroutineScope, capture3 as MutableState<*>, capture1 as Animatable<Float, AnimationVector1D>, capture4 as () -> Unit) }
            5 -> {
                return DisposeEffect(capture2 as AlbumCleanupEngine, capture3 as State<*>, capture1 as State<*>, capture4 as State<*>, 1)
            }
            // This branch acts only when capture1, the current image, is not null. Otherwise
            // nothing changes.
            6 -> { val currentAlbum2 = value as Album
                if ((capture1 as ImageFile?) != null) {
                    // The stored position is one-based. For example, an album at index 2 stores 3,
                    // and an album missing from the list gives -1 + 1 = 0.
                    val indexInList = (capture2 as ArrayList<Album>).indexOf(currentAlbum2) + 1
                    (capture3 as MutableState<Album?>).value = currentAlbum2
                    (capture4 as MutableState<Int>).value = indexInList } }
            else -> { val confirmed = value as Boolean
                val booleanValue = confirmed
                (capture3 as MutableState<Boolean>).value = confirmed
                (capture2 as (Boolean) -> Unit).invoke(confirmed)
                // The count is set only on confirm. It is 1 if the list has any entries and 0 if
                // it is empty.
                if (booleanValue) { (capture4 as MutableIntState).intValue = if ((capture1 as ArrayList<*>).isNotEmpty()) 1 else 0 } }
        }
        // Every branch except kinds 3 and 5 returns Unit.
        return kotlin.Unit
    }


    /**
     * This constructor builds the kind 6 album-select callback.
     */
    constructor(capture1: ImageFile?, capture2: ArrayList<Album>, capture3: MutableState<Album?>, capture4: MutableState<Int>) : this(capture2, capture3, capture1, capture4, 6) {
    }

    /**
     * This constructor builds kind 7, which the else branch handles.
     */
    constructor(capture2: (Boolean) -> Unit, capture1: ArrayList<*>, capture3: MutableState<Boolean>, capture4: MutableIntState) : this(capture2, capture3, capture1, capture4, 7) {
    }
}
