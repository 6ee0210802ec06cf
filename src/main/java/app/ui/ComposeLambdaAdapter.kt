/*
 * Builds Compose lambdas for the UI: the confirm button of the source image deletion dialog, a
 * MaterialTheme wrapper, and two pointer drag handlers for selection. The two drag handlers run
 * the same logic, one over DragSelectState and one over KeyedSelectState. Each call consumes the
 * pointer change and maps the pointer to a key. The first time a key is reached during a drag, the
 * handler sends a recomputed selection to the state's onDrag callback and plays a haptic tick.
 */
package app.ui

import android.content.Context
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputChange
import app.permissions.DragSelectState
import app.permissions.KeyedSelectState
import app.theme.AppTypography

object ComposeLambdaAdapter {

    /** Confirm button of the source image deletion dialog. */
    fun deletionConfirmButton(context: Context, onConfirm: () -> Unit): @Composable () -> Unit = {
        val onClick = remember(context, onConfirm) { ConfirmDeletionAction(context, onConfirm, 0) }
        TextButton(onClick = onClick, content = DeletionDialogSingletons.confirmLabel)
    }

    /** Wraps the content in the app's MaterialTheme. */
    fun themedContent(colorScheme: ColorScheme, content: @Composable () -> Unit): @Composable () -> Unit = {
        MaterialTheme(colorScheme = colorScheme, typography = AppTypography, content = content)
    }

    /** Drag handler that toggles the selection of numeric keys under the pointer. */
    fun dragSelectHandler(state: DragSelectState, haptic: HapticFeedback): (PointerInputChange, Offset) -> Unit =
        { change, _ ->
            change.consume()
            val position = change.position
            if (state.isDragging.value) {
                // The lambda's Offset argument is ignored; instead the change position is shifted
                // by state.lastPosition before the key lookup.
                val key = state.findKeyAt(position + state.lastPosition)
                // Null means no key is under the pointer, and a match with anchorKey means the
                // pointer has not left the last key, so nothing changes.
                if (key != null && key != state.anchorKey) {
                    state.anchorKey = key
                    // Each key is handled only once per drag
                    if (!state.selectedKeys.contains(key)) {
                        state.selectedKeys.add(key)
                        // The result is built from onStart() and this key alone. For example, if
                        // onStart() gives {1, 2}, reaching key 3 while isSelecting yields {1, 2,
                        // 3}, and reaching key 2 while not selecting yields {1}.
                        val updated = if (state.isSelecting) state.onStart() + key else state.onStart() - key
                        state.onDrag(updated)
                        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    }
                }
            }
        }

    /** Drag handler that toggles the selection of string keys under the pointer. */
    fun keyedDragSelectHandler(state: KeyedSelectState, haptic: HapticFeedback): (PointerInputChange, Offset) -> Unit =
        { change, _ ->
            change.consume()
            val position = change.position
            if (state.isDragging.value) {
                val key = state.findKeyAt(position + state.lastPosition)
                if (key != null && key != state.anchorKey) {
                    state.anchorKey = key
                    // Each key is handled only once per drag
                    if (!state.selectedKeys.contains(key)) {
                        state.selectedKeys.add(key)
                        // Same rule as the numeric handler, applied to string keys, so the update
                        // depends only on onStart() and this key.
                        val updated = if (state.isSelecting) state.onStart() + key else state.onStart() - key
                        state.onDrag(updated)
                        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    }
                }
            }
        }
}
