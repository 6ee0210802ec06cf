/*
 * Handles each drag event of a pointer gesture. It reads the first float packed in the position
 * that ComposeBridge returns for the change. It hands that float, with the captured swipe
 * threshold, range, horizontal offset and swipe callback, to AlbumItemRows.applyDragOffset.
 */
package app.ui.screens2;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.util.InlineClassHelperKt;
import app.ui.ComposeBridge;
import androidx.compose.ui.input.pointer.PointerInputChange;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;

public final class DragGestureHandler2 implements Function2 {
    public final float $SWIPE_THRESHOLD;
    public final float $horizontalOffset;
    public final ClosedFloatingPointRange $stateHolder;
    public final Function1 $onSwipe;

    public DragGestureHandler2(final float swipe_THRESHOLD, final ClosedFloatingPointRange $stateHolder, final float $horizontalOffset, final Function1 $onSwipe) {
        this.$SWIPE_THRESHOLD = swipe_THRESHOLD;
        this.$stateHolder = $stateHolder;
        this.$horizontalOffset = $horizontalOffset;
        this.$onSwipe = $onSwipe;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        final PointerInputChange p2 = (PointerInputChange)p0;
        AlbumItemRows.applyDragOffset(this.$SWIPE_THRESHOLD, this.$stateHolder, this.$horizontalOffset, this.$onSwipe, InlineClassHelperKt.unpackFloat1(ComposeBridge.position(p2)));
        // The change is consumed only after the offset has been applied, which marks it handled
        // for other pointer-input handlers that check consumption.
        p2.consume();
        return Unit.INSTANCE;
    }
}
