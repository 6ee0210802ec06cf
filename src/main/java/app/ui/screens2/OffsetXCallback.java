/*
 * Forwards the X part of a drag offset to AlbumItemRows.applyDragOffset and then calls onDone.
 * invoke unboxes the Offset and passes threshold, anchor, slop, onOffset and the X value, in that
 * order.
 */
package app.ui.screens2;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.util.InlineClassHelperKt;
import app.ui.ComposeBridge;

/**
 * Pri posune gesta prepocita hodnotu z X-ovej suradnice offsetu a potom zavola [onDone].
 */
public final class OffsetXCallback implements kotlin.jvm.functions.Function1 {
    public final kotlin.jvm.functions.Function0 onDone;
    public final float threshold;
    public final kotlin.ranges.ClosedFloatingPointRange anchor;
    public final float slop;
    public final kotlin.jvm.functions.Function1 onOffset;

    public OffsetXCallback(kotlin.jvm.functions.Function0 onDone, float threshold, kotlin.ranges.ClosedFloatingPointRange anchor, float slop, kotlin.jvm.functions.Function1 onOffset) {
        this.onDone = onDone;
        this.threshold = threshold;
        this.anchor = anchor;
        this.slop = slop;
        this.onOffset = onOffset;
    }

    @Override
    public final Object invoke(Object obj) {
        // unpackFloat1 takes the first of the two floats packed in the Offset, the X coordinate; Y
        // is not used.
        float offsetX = InlineClassHelperKt.unpackFloat1(ComposeBridge.unboxOffset(obj));
        kotlin.ranges.ClosedFloatingPointRange range = this.anchor;
        float step = this.slop;
        kotlin.jvm.functions.Function1 callback = this.onOffset;
        AlbumItemRows.applyDragOffset(this.threshold, range, step, callback, offsetX);
        // Runs on every call once applyDragOffset returns normally; if applyDragOffset throws,
        // onDone is skipped.
        this.onDone.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
