/*
 * Aborts a press or drag without acting on it. It stops and clears the Job in jobState, then
 * returns the drag state to idle, with no vibration, move or reorder. It does not look at
 * isDragging or isPressed first, so the same reset applies at any stage of the gesture. It
 * finishes by calling onCancel with false.
 */
package app.ui.components;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

public final class DragResetHandler implements kotlin.jvm.functions.Function0 {
    public final kotlin.jvm.functions.Function1 onCancel;
    public final MutableState jobState;
    public final MutableFloatState dragOffset;
    public final MutableState selected;
    public final MutableIntState fromIndex;
    public final MutableIntState toIndex;
    public final MutableFloatState startX;
    public final MutableFloatState startY;
    public final MutableFloatState totalOffset;
    public final MutableState isDragging;
    public final MutableState isPressed;

    public DragResetHandler(kotlin.jvm.functions.Function1 onCancel, MutableState jobState, MutableFloatState dragOffset, MutableState selected, MutableIntState fromIndex, MutableIntState toIndex, MutableFloatState startX, MutableFloatState startY, MutableFloatState totalOffset, MutableState isDragging, MutableState isPressed) {
        this.onCancel = onCancel;
        this.jobState = jobState;
        this.dragOffset = dragOffset;
        this.selected = selected;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        this.startX = startX;
        this.startY = startY;
        this.totalOffset = totalOffset;
        this.isDragging = isDragging;
        this.isPressed = isPressed;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = jobState;
        kotlinx.coroutines.Job value = (kotlinx.coroutines.Job) mutableState.getValue();
        if (value != null) {
            // The Job is cancelled before any state is cleared, so it cannot act on a half-reset
            // state. A null cause uses the default cancellation exception.
            value.cancel((java.util.concurrent.CancellationException) null);
        }
        mutableState.setValue(null);
        dragOffset.setFloatValue(0.0f);
        selected.setValue(null);
        // -1 marks both indices as unset. The end handler's fromIndex >= 0 check treats that value
        // as no reorder.
        fromIndex.setIntValue(-1);
        toIndex.setIntValue(-1);
        startX.setFloatValue(0.0f);
        startY.setFloatValue(0.0f);
        totalOffset.setFloatValue(0.0f);
        Boolean bool = Boolean.FALSE;
        isDragging.setValue(bool);
        isPressed.setValue(bool);
        // onCancel runs only after every value is reset, so it sees the idle state.
        onCancel.invoke(bool);

        return kotlin.Unit.INSTANCE;
    }
}
