/*
 * Runs when a drag begins, receiving the boxed pointer position. It marks the gesture as dragging,
 * clears the settling flag and the flags left from earlier gestures, resets the velocity tracker,
 * and records the start time and coordinates. It also sets the preload manager's cancelled flag,
 * cancels any running preload job and sets SharedFlags.active; DragEndHandler sets these same
 * kinds of flags back to false when the drag ends.
 */
package app.ui.components;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.util.InlineClassHelperKt;
import app.ui.ComposeBridge;
import androidx.compose.ui.input.pointer.util.VelocityTracker;

import com.drameza.v3.data.model.ImageFile;

import java.util.Objects;

import app.album.SharedFlags;
import app.preload.PreloadManager;

/**
 * Drag-start callback: resets the gesture state, records the start time and
 * position, and cancels any running preload.
 */
public final class DragStartHandler implements kotlin.jvm.functions.Function1 {
    public final VelocityTracker velocityTracker;
    public final PreloadManager dragState;
    public final PointerInputScope scope;
    public final ImageFile image;
    public final MutableState isDragging;
    public final MutableState isSettling;
    public final MutableFloatState scaleStart;
    public final MutableState wasFlinging;
    public final MutableState wasAnimating;
    public final MutableState wasZoomed;
    public final MutableState startTime;
    public final MutableFloatState startX;
    public final MutableFloatState startY;
    public final MutableState gestureEnabled;
    public final MutableState selectedItem;

    public DragStartHandler(VelocityTracker velocityTracker, PreloadManager dragState, PointerInputScope scope, int pageIndex, ImageFile image, boolean enabled, boolean isLocked, MutableState isDragging, MutableState isSettling, MutableFloatState scaleStart, MutableState wasFlinging, MutableState wasAnimating, MutableState wasZoomed, MutableState startTime, MutableFloatState startX, MutableFloatState startY, MutableState gestureEnabled, MutableState selectedItem) {
        this.velocityTracker = velocityTracker;
        this.dragState = dragState;
        this.scope = scope;
        this.image = image;
        this.isDragging = isDragging;
        this.isSettling = isSettling;
        this.scaleStart = scaleStart;
        this.wasFlinging = wasFlinging;
        this.wasAnimating = wasAnimating;
        this.wasZoomed = wasZoomed;
        this.startTime = startTime;
        this.startX = startX;
        this.startY = startY;
        this.gestureEnabled = gestureEnabled;
        this.selectedItem = selectedItem;
    }

    @Override
    public Object invoke(Object p1) {
        // unboxOffset gives the packed Offset. Its x and y are unpacked below with unpackFloat1
        // and unpackFloat2.
        long position = ComposeBridge.unboxOffset(p1);
        isDragging.setValue(Boolean.TRUE);
        isSettling.setValue(Boolean.FALSE);
        scaleStart.setFloatValue(0f);
        // Resetting drops samples from any earlier gesture, so the velocity read at drag end
        // covers only this drag.
        velocityTracker.resetTracking();
        wasFlinging.setValue(Boolean.FALSE);
        wasAnimating.setValue(Boolean.FALSE);
        wasZoomed.setValue(Boolean.FALSE);
        // The time is boxed as a Long because startTime is an untyped MutableState; the end
        // handler reads it back as a Number.
        Long now = System.currentTimeMillis();
        startTime.setValue(now);
        float x = InlineClassHelperKt.unpackFloat1(position);
        startX.setFloatValue(x);
        float y = InlineClassHelperKt.unpackFloat2(position);
        startY.setFloatValue(y);
        PreloadManager preload = dragState;
        // The flag is set whether or not a job exists. When preloadJob is null, only the flag
        // changes.
        preload.cancelled.set(true);
        kotlinx.coroutines.Job job = preload.preloadJob;
        if (job != null) job.cancel(null);
        SharedFlags.active = true;
        image.getId();
        ((Boolean) gestureEnabled.getValue()).booleanValue();
        Objects.toString((SwipeDirection) selectedItem.getValue());
        return kotlin.Unit.INSTANCE;
    }
}
