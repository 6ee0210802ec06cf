/*
 * Handles each drag event on the zoomed image. It consumes the pointer change and records the time
 * of the gesture. Once the container has a real size, it computes a new pan target and launches a
 * SnapToOffset coroutine that moves offsetX and offsetY there. The target is the current offset
 * plus the drag multiplied by the zoom, with the multiplier limited to 1 through 8. That target
 * then goes through clampOffset together with the container size and the unclamped scale. Every
 * event launches its own coroutine in scope and does not wait for it.
 */
package app.ui.components;

import android.os.SystemClock;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.util.InlineClassHelperKt;
import app.ui.ComposeBridge;
import androidx.compose.ui.input.pointer.PointerInputChange;

import app.ui.screens2.AlbumToolbar;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Drag handler for a zoomed image. Both variants follow the same steps and differ only in the
 * helpers they use: ImageMenu's clampOffset for 0, and AlbumToolbar's for any other value.
 */
public final class ZoomPanGestureHandler2 implements kotlin.jvm.functions.Function2 {
    public final Animatable scale;
    public final Animatable offsetX;
    public final Animatable offsetY;
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * This holds the uptime in milliseconds of the latest drag event. It is written before the
     * size check, so it updates even when nothing moves.
     */
    public final MutableLongState lastGestureTime;
    /**
     * This holds a boxed Size, which is unboxed on every read.
     */
    public final MutableState containerSize;
    public final int variant;

    public ZoomPanGestureHandler2(Animatable scale, Animatable offsetX, Animatable offsetY, kotlinx.coroutines.CoroutineScope scope, MutableLongState lastGestureTime, MutableState containerSize, int variant) {
        this.variant = variant;
        this.scale = scale;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scope = scope;
        this.lastGestureTime = lastGestureTime;
        this.containerSize = containerSize;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        PointerInputChange pointerInputChange = (PointerInputChange) p1;
        long drag = ComposeBridge.unboxOffset(p2);
        switch (this.variant) {
            case 0 -> {
                // Consuming the change stops other pointer handlers from acting on the same
                // movement.
                pointerInputChange.consume();
                this.lastGestureTime.setLongValue(SystemClock.uptimeMillis());
                long size = ComposeBridge.unboxSize(containerSize.getValue());
                // A width or height of zero or less means the container has not been given a size
                // yet, so the event is only consumed and timed.
                if (InlineClassHelperKt.unpackFloat1(size) > 0.0f && InlineClassHelperKt.unpackFloat2(size) > 0.0f) {
                    float floatValue = ((Number) this.scale.getValue()).floatValue();
                    long currentOffset = OffsetKt.Offset(((Number) this.offsetX.getValue()).floatValue(), ((Number) this.offsetY.getValue()).floatValue());
                    // Worked example: offset (10, -20) and drag (4, 3) at scale 2.5 give (20,
                    // -12.5). At scale 12 the multiplier is held to 8, giving (42, 4). A scale
                    // below 1 is raised to 1, so the pan always moves at least the drag distance.
                    float clampedScale = kotlin.ranges.RangesKt.coerceIn(floatValue, 1.0f, 8.0f);
                    // clampOffset gets the raw scale rather than the clamped multiplier, along
                    // with a fresh read of the container size.
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SnapToOffset(this.offsetX, ImageMenu.clampOffset(OffsetKt.Offset(InlineClassHelperKt.unpackFloat1(currentOffset) + InlineClassHelperKt.unpackFloat1(drag) * clampedScale, InlineClassHelperKt.unpackFloat2(currentOffset) + InlineClassHelperKt.unpackFloat2(drag) * clampedScale), ComposeBridge.unboxSize(containerSize.getValue()), floatValue), this.offsetY, null));
                }

                return kotlin.Unit.INSTANCE;
            }
            default -> {
                pointerInputChange.consume();
                this.lastGestureTime.setLongValue(SystemClock.uptimeMillis());
                long size2 = ComposeBridge.unboxSize(containerSize.getValue());
                if (InlineClassHelperKt.unpackFloat1(size2) > 0.0f && InlineClassHelperKt.unpackFloat2(size2) > 0.0f) {
                    float floatValue2 = ((Number) this.scale.getValue()).floatValue();
                    long currentOffset2 = OffsetKt.Offset(((Number) this.offsetX.getValue()).floatValue(), ((Number) this.offsetY.getValue()).floatValue());
                    float clampedScale2 = kotlin.ranges.RangesKt.coerceIn(floatValue2, 1.0f, 8.0f);
                    BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SnapToOffset(this.offsetX, AlbumToolbar.clampOffset(OffsetKt.Offset(InlineClassHelperKt.unpackFloat1(currentOffset2) + InlineClassHelperKt.unpackFloat1(drag) * clampedScale2, InlineClassHelperKt.unpackFloat2(currentOffset2) + InlineClassHelperKt.unpackFloat2(drag) * clampedScale2), ComposeBridge.unboxSize(containerSize.getValue()), floatValue2), this.offsetY, null));
                }

                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
