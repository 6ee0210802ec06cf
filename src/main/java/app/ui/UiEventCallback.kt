/*
 * One callback type serves several unrelated UI events. kind picks a branch, and each branch casts
 * the event value and the untyped slots primary, secondary and tertiary to the types it expects. A
 * slot of the wrong type fails with ClassCastException only when that event fires.
 */
package app.ui

import android.content.Context
import android.os.SystemClock
import android.widget.Toast
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.positionInRoot
import app.album.AlbumRepository
import app.permissions.VibrationHelper
import app.settings.DeletionStrategy
import app.settings.SettingsStore
import app.ui.screens.DialogState
import coil.compose.AsyncImagePainter
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UiEventCallback(
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val enabled = value as Boolean
                // A false value does nothing. For true, the list empties at once while
                // ClearImagesTask runs in a launched coroutine.
                if (enabled) {
                    val scope = primary as CoroutineScope
                    val viewModel = secondary as AlbumRepository
                    scope.launch {
                        ClearImagesTask(
                            viewModel = viewModel
                        ).run()
                    }
                    (tertiary as androidx.compose.runtime.MutableState<List<ImageFile>>).value = emptyList()
                }
            }
            1 -> {
                val strategy = value as DeletionStrategy
                val settings = primary as SettingsStore
                val preferences = tertiary as androidx.compose.runtime.MutableState<DeletionStrategy>
                preferences.value = strategy
                // The state is set before the asynchronous apply, so the UI need not wait. The
                // enum name is stored, so renaming a constant changes what is saved.
                settings.prefs.edit().putString("source_image_deletion_strategy", strategy.name).apply()
                val context = secondary as Context
                Toast.makeText(context, if (strategy == DeletionStrategy.ASK_EVERY_TIME) "归档提醒已开启" else "归档提醒已关闭", Toast.LENGTH_SHORT).show()
            }
            2 -> {
                val state = value as DialogState
                val context = primary as Context
                VibrationHelper.vibrateLight(
                    context = context,
                    throttle = false
                )
                val global = state == DialogState.GLOBAL
                val menu = tertiary as androidx.compose.runtime.MutableState<DialogState>
                // GLOBAL runs the secondary action and leaves the menu state as it is; any other
                // state is stored in the menu state.
                if (global) (secondary as () -> Unit)() else menu.value = state
            }
            3 -> {
                val coords = value as LayoutCoordinates
                val contentX = primary as androidx.compose.runtime.MutableFloatState
                val contentY = secondary as androidx.compose.runtime.MutableFloatState
                val gridY = tertiary as androidx.compose.runtime.MutableFloatState
                // Zero means not yet measured, so the content size is recorded from the first
                // callback only, while the grid's root y updates on every callback.
                if (contentX.floatValue == 0f) {
                    contentX.floatValue = coords.size.width.toFloat()
                    contentY.floatValue = coords.size.height.toFloat()
                }
                gridY.floatValue = coords.positionInRoot().y
            }
            4 -> {
                // Every child is placed at the origin; a null secondary is skipped.
                val scope = value as Placeable.PlacementScope
                with(scope) {
                    (primary as Placeable).place(0, 0)
                    (secondary as Placeable?)?.let { it.place(0, 0) }
                    (tertiary as Placeable).place(0, 0)
                }
            }
            5 -> {
                val state = value as AsyncImagePainter.State
                // Only Success changes state: tertiary becomes true, and secondary is set only if
                // primary is already true.
                if (state is AsyncImagePainter.State.Success) {
                    val success = tertiary as androidx.compose.runtime.MutableState<Boolean>
                    success.value = true
                    if ((primary as androidx.compose.runtime.MutableState<Boolean>).value) {
                        (secondary as androidx.compose.runtime.MutableState<Boolean>).value = true
                    }
                }
            }
            6 -> {
                // The offset goes unused; uptimeMillis is unaffected by wall-clock changes.
                val offset = value as Offset
                val last = primary as androidx.compose.runtime.MutableLongState
                last.longValue = SystemClock.uptimeMillis()
                (tertiary as androidx.compose.runtime.MutableState<Boolean>).value = true
                (secondary as androidx.compose.runtime.MutableState<Boolean>).value = true
            }
            9 -> {
                val image = value as ImageFile
                (primary as (ImageFile) -> Unit)(image)
                val selected = secondary as List<ImageFile>
                val images = tertiary as androidx.compose.runtime.MutableState<ImageFile?>
                // The state is set to null only when at most one image is selected, e.g. with 1
                // selected but not with 2.
                if (selected.size <= 1) images.value = null
            }
            else -> {
                val selected = value as Float
                val sliderValue = tertiary as androidx.compose.runtime.MutableState<Float>
                // When the value equals the current one, e.g. 0.5 to 0.5, there is no vibration
                // and no write, but the secondary callback is still called.
                if (selected != sliderValue.value) {
                    val context = primary as Context
                    VibrationHelper.vibrateLight(
                        context = context,
                        throttle = false
                    )
                    sliderValue.value = selected
                }
                (secondary as (Float) -> Unit)(selected)
            }
        }
    }
}
