/*
 * Handles each drag event by reading the pointer's x position. It passes that position with
 * startX, endX, width, enabled and onDrag to SettingCard.dragGestureSection, then consumes the
 * change.
 */
package app.ui.screens2;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.util.InlineClassHelperKt;
import app.ui.ComposeBridge;
import androidx.compose.ui.input.pointer.PointerInputChange;

public final class DragGestureHandler4 implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final float startX;
    public final float endX;
    public final float width;
    public final kotlin.jvm.functions.Function1 onDrag;

    public DragGestureHandler4(boolean enabled, float startX, float endX, float width, kotlin.jvm.functions.Function1 onDrag) {
        this.enabled = enabled;
        this.startX = startX;
        this.endX = endX;
        this.width = width;
        this.onDrag = onDrag;
    }

    @Override
    public final Object invoke(Object changeArg, Object offsetArg) {
        PointerInputChange pointerInputChange = (PointerInputChange) changeArg;
        Offset offset = (Offset) offsetArg;
        // unpackFloat1 takes the x coordinate out of the packed Offset returned by position, so
        // vertical movement never reaches dragGestureSection. The enabled flag is passed along
        // rather than checked here.
        SettingCard.dragGestureSection(this.startX, this.endX, this.width, InlineClassHelperKt.unpackFloat1(ComposeBridge.position(pointerInputChange)), this.enabled, this.onDrag);
        // Consuming the change keeps other pointer handlers from acting on the same event.
        pointerInputChange.consume();
        return kotlin.Unit.INSTANCE;
    }
}
