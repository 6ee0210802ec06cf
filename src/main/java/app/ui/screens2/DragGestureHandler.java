/*
 * Pointer drag callback taking a PointerInputChange and an Offset. It reads the change's position
 * as a packed long and takes the first packed float. It passes that float, with the stored bounds,
 * threshold and onDrag, to SettingsComponents.applyDragPosition, then consumes the change.
 */
package app.ui.screens2;

import app.ui.components.SettingsComponents;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.util.InlineClassHelperKt;
import app.ui.ComposeBridge;
import androidx.compose.ui.input.pointer.PointerInputChange;

public final class DragGestureHandler implements kotlin.jvm.functions.Function2 {

    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;
    public final float threshold;
    public final kotlin.jvm.functions.Function1 onDrag;

    public DragGestureHandler(
            final float startX,
            final float startY,
            final float endX,
            final float endY,
            final float threshold,
            final kotlin.jvm.functions.Function1 onDrag) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.threshold = threshold;
        this.onDrag = onDrag;
    }

    @Override
    public final Object invoke(Object pressed, Object obj1) {
        final PointerInputChange change = (PointerInputChange) pressed;
        // The Offset drag amount is only cast, not read; the handler works from the change's
        // position instead.
        obj1 = (Offset) obj1;
        final long o = ComposeBridge.position(change);
        SettingsComponents.applyDragPosition(
                startX,
                startY,
                endX,
                endY,
                threshold,
                onDrag,
                InlineClassHelperKt.unpackFloat1(o));
        // Consuming marks the change as handled, so other pointer input handlers can see it was
        // used.
        change.consume();
        return kotlin.Unit.INSTANCE;
    }
}
