/*
 * Single-argument drag callback that takes a boxed Offset and unboxes it through ComposeBridge
 * into a packed long. It passes the first packed float, with the stored bounds, threshold and
 * onDrag, to SettingsComponents.applyDragPosition.
 */
package app.ui.screens2;

import app.ui.components.SettingsComponents;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.util.InlineClassHelperKt;
import app.ui.ComposeBridge;

public final class PanGestureHandler implements kotlin.jvm.functions.Function1 {

    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final float threshold;
    public final kotlin.jvm.functions.Function1 onDrag;

    public PanGestureHandler(
            final float left,
            final float top,
            final float right,
            final float bottom,
            final float threshold,
            final kotlin.jvm.functions.Function1 onDrag) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.threshold = threshold;
        this.onDrag = onDrag;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unlike DragGestureHandler, it receives no PointerInputChange, so nothing is consumed
        // here; the second packed float is not read.
        SettingsComponents.applyDragPosition(left, top, right, bottom, threshold, onDrag, InlineClassHelperKt.unpackFloat1(ComposeBridge.unboxOffset(obj)));
        return kotlin.Unit.INSTANCE;
    }
}
