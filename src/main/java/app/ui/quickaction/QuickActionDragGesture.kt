/*
 * Runs the long-press-then-drag gesture for the quick-action button, writing straight into state
 * owned by QuickActionButton. On start it sets expanded, saves the current offsets into dragOffset
 * and gives a heavy vibration. Each move consumes the pointer change, adds the delta to offsetX
 * and offsetY, then calls AlbumSheetLambda with the safe area. End passes onPositionChanged to
 * DragAction, and cancel hands dragOffset to ClickActionLambda.
 */
package app.ui.quickaction

import android.content.Context
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import app.ui.AlbumSheetLambda
import app.ui.DragAction
import app.permissions.VibrationHelper
import app.ui.components.ClickActionLambda

suspend fun PointerInputScope.QuickActionDragGesture(
    context: Context,
    expanded: MutableState<Boolean>,
    offsetX: MutableFloatState,
    offsetY: MutableFloatState,
    dragOffset: MutableState<Offset>,
    safeArea: SafeArea,
    onPositionChanged: (Float, Float) -> Unit,
) {
    // Dragging only starts after a long press, so plain taps pass through to the button's content.
    detectDragGesturesAfterLongPress(
        onDragStart = { expanded.value = true; dragOffset.value = Offset(offsetX.floatValue, offsetY.floatValue); VibrationHelper.vibrateHeavy(context) },
        onDrag = { change, amount -> change.consume(); offsetX.floatValue += amount.x; offsetY.floatValue += amount.y; AlbumSheetLambda(safeArea, offsetX, offsetY, 1)() },
        onDragEnd = { DragAction(safeArea, onPositionChanged, context, offsetX, offsetY, expanded).invoke() },
        onDragCancel = { ClickActionLambda(dragOffset, offsetX as Any, offsetY, expanded, 1).invoke() },
    )
}
