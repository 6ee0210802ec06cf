/*
 * Runs when a drag on the image viewer ends. It clears the dragging flag, derives a release
 * velocity on each axis, and resets the preload manager's cancelled flag and the static
 * SharedFlags.active flag. It then launches SwipeDismissLambda in the captured scope, passing the
 * velocities, the start coordinates and all captured state holders. It expects startTime to hold a
 * Number of milliseconds, the kind of value DragStartHandler records at drag start.
 * DragStartHandler also sets to true the cancelled flag and active flag that this class sets back
 * to false.
 */
package app.ui.components;

import android.content.Context;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.input.pointer.util.VelocityTracker;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.util.InlineClassHelperKt;
import app.ui.ComposeBridge;
import androidx.compose.ui.unit.Velocity;

import com.drameza.v3.data.model.ImageFile;

import java.util.List;
import java.util.Objects;

import app.album.SharedFlags;
import app.preload.PreloadManager;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Drag-end callback.
 * <p>
 * Computes the release velocity and launches the follow-up coroutine.
 */
public final class DragEndHandler implements kotlin.jvm.functions.Function0 {
    /**
     * Read once per invoke through ComposeBridge.calculateVelocity, which gives the tracked
     * velocity as one packed long.
     */
    public final VelocityTracker velocityTracker;
    public final Animatable offsetXAnim;
    public final Animatable offsetYAnim;
    public final int pageIndex;
    /**
     * Its cancelled flag is set to false here.
     */
    public final PreloadManager dragState;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState isDragging;
    /**
     * Holds the drag start time in milliseconds as a Number. It is subtracted from
     * System.currentTimeMillis to get the elapsed time.
     */
    public final MutableState startTime;
    public final MutableState selectedItem;
    public final MutableState zoomed;
    public final MutableState wasSettling;
    /**
     * startX and startY are not read here. They are passed unchanged to SwipeDismissLambda,
     * interleaved with the Y and X velocities.
     */
    public final float startX;
    public final float startY;
    public final boolean enabled;
    public final boolean isLocked;
    public final Context context;
    public final MutableState pageState;
    public final ImageFile image;
    public final Density density;
    public final Rect bounds;
    public final Animatable scaleAnim;
    public final BitmapTransitionState layoutState;
    public final float maxOffset;
    public final kotlin.jvm.functions.Function1 onPageChange;
    public final Animatable zoomAnim;
    public final Animatable panAnim;
    public final MutableState swipeStarted;
    public final MutableState swipeCommitted;
    public final MutableState undoVisible;
    public final MutableState exitAnimating;
    public final MutableFloatState progress;
    public final List pages;
    public final kotlin.jvm.functions.Function1 onPageSelected;
    public final MutableState lastAction;
    public final MutableState actionTarget;
    public final MutableIntState retryCount;
    public final MutableState pendingSwipe;
    public final MutableFloatState dragDeltaX;
    public final MutableFloatState dragDeltaY;
    public final MutableIntState indexA;
    public final MutableIntState indexB;
    public final MutableState showHint;
    public final MutableState hintDismissed;
    public final MutableState errorMessage;
    public final MutableState lastTap;
    public final MutableState lastSwipe;
    public final MutableState overlayVisible;
    public final MutableState hasFocus;
    public final kotlin.jvm.functions.Function2 overlayContent;
    public final kotlin.jvm.functions.Function1 onDismiss;
    public final State scrollState;
    public final List history;
    /**
     * threshold, slop and the remaining captured values only pass through to SwipeDismissLambda;
     * invoke reads none of them itself.
     */
    public final float threshold;
    public final kotlin.jvm.functions.Function1 onLoaded;
    public final float slop;
    public final MutableIntState pendingIndex;
    public final MutableState pendingItem;

    public DragEndHandler(VelocityTracker velocityTracker, Animatable offsetXAnim, Animatable offsetYAnim, int pageIndex, PreloadManager dragState, kotlinx.coroutines.CoroutineScope scope, MutableState isDragging, MutableState startTime, MutableState selectedItem, MutableState zoomed, MutableState wasSettling, float startX, float startY, boolean enabled, boolean isLocked, Context context, MutableState pageState, ImageFile image, Density density, Rect bounds, Animatable scaleAnim, BitmapTransitionState layoutState, float maxOffset, kotlin.jvm.functions.Function1 onPageChange, Animatable zoomAnim, Animatable panAnim, MutableState swipeStarted, MutableState swipeCommitted, MutableState undoVisible, MutableState exitAnimating, MutableFloatState progress, List pages, kotlin.jvm.functions.Function1 onPageSelected, MutableState lastAction, MutableState actionTarget, MutableIntState retryCount, MutableState pendingSwipe, MutableFloatState dragDeltaX, MutableFloatState dragDeltaY, MutableIntState indexA, MutableIntState indexB, MutableState showHint, MutableState hintDismissed, MutableState errorMessage, MutableState lastTap, MutableState lastSwipe, MutableState overlayVisible, MutableState hasFocus, kotlin.jvm.functions.Function2 overlayContent, kotlin.jvm.functions.Function1 onDismiss, State scrollState, List history, float threshold, kotlin.jvm.functions.Function1 onLoaded, float slop, MutableIntState pendingIndex, MutableState pendingItem) {
        this.velocityTracker = velocityTracker;
        this.offsetXAnim = offsetXAnim;
        this.offsetYAnim = offsetYAnim;
        this.pageIndex = pageIndex;
        this.dragState = dragState;
        this.scope = scope;
        this.isDragging = isDragging;
        this.startTime = startTime;
        this.selectedItem = selectedItem;
        this.zoomed = zoomed;
        this.wasSettling = wasSettling;
        this.startX = startX;
        this.startY = startY;
        this.enabled = enabled;
        this.isLocked = isLocked;
        this.context = context;
        this.pageState = pageState;
        this.image = image;
        this.density = density;
        this.bounds = bounds;
        this.scaleAnim = scaleAnim;
        this.layoutState = layoutState;
        this.maxOffset = maxOffset;
        this.onPageChange = onPageChange;
        this.zoomAnim = zoomAnim;
        this.panAnim = panAnim;
        this.swipeStarted = swipeStarted;
        this.swipeCommitted = swipeCommitted;
        this.undoVisible = undoVisible;
        this.exitAnimating = exitAnimating;
        this.progress = progress;
        this.pages = pages;
        this.onPageSelected = onPageSelected;
        this.lastAction = lastAction;
        this.actionTarget = actionTarget;
        this.retryCount = retryCount;
        this.pendingSwipe = pendingSwipe;
        this.dragDeltaX = dragDeltaX;
        this.dragDeltaY = dragDeltaY;
        this.indexA = indexA;
        this.indexB = indexB;
        this.showHint = showHint;
        this.hintDismissed = hintDismissed;
        this.errorMessage = errorMessage;
        this.lastTap = lastTap;
        this.lastSwipe = lastSwipe;
        this.overlayVisible = overlayVisible;
        this.hasFocus = hasFocus;
        this.overlayContent = overlayContent;
        this.onDismiss = onDismiss;
        this.scrollState = scrollState;
        this.history = history;
        this.threshold = threshold;
        this.onLoaded = onLoaded;
        this.slop = slop;
        this.pendingIndex = pendingIndex;
        this.pendingItem = pendingItem;
    }

    @Override
    public Object invoke() {
        // This is cleared first, so observers of isDragging see the drag as finished even while
        // the dismiss coroutine is still pending.
        isDragging.setValue(Boolean.FALSE);
        // The long packs two floats: unpackFloat1 gives the x component and unpackFloat2 the y
        // component.
        long velocity = ComposeBridge.calculateVelocity(velocityTracker);
        // elapsed is zero or negative when the clock has not advanced, or has moved back, since
        // the start time was stored. Both averages then stay at 0 and the tracked velocity is
        // used.
        long elapsed = System.currentTimeMillis() - ((Number) startTime.getValue()).longValue();
        float averageX;
        if (elapsed > 0L) {
            // This is the average speed in offset units per second. An offset of 300 after 150 ms
            // gives 300 * 1000 / 150 = 2000.
            averageX = ((Number) offsetXAnim.getValue()).floatValue() * 1000f / elapsed;
        } else {
            averageX = 0f;
        }
        float averageY = 0f;
        if (elapsed > 0L) {
            averageY = ((Number) offsetYAnim.getValue()).floatValue() * 1000f / elapsed;
        }
        // Use the average drag speed when it is larger than the tracked velocity
        float velocityX = !(Math.abs(averageX) > Math.abs(InlineClassHelperKt.unpackFloat1(velocity)))
                ? InlineClassHelperKt.unpackFloat1(velocity) : averageX;
        // Y is chosen the same way, independently of X, so one axis can use the average while the
        // other uses the tracker. With averageY 2000 and a tracked y of -500 the result is 2000.
        // When the magnitudes are equal, the tracked value wins.
        float velocityY = !(Math.abs(averageY) > Math.abs(InlineClassHelperKt.unpackFloat2(velocity)))
                ? InlineClassHelperKt.unpackFloat2(velocity) : averageY;
        SwipeDirection swipeDir = (SwipeDirection) selectedItem.getValue();
        Object offsetX = offsetXAnim.getValue();
        Object offsetY = offsetYAnim.getValue();
        ((Boolean) zoomed.getValue()).booleanValue();
        ((Boolean) wasSettling.getValue()).booleanValue();
        Objects.toString(swipeDir);
        Objects.toString(offsetX);
        Objects.toString(offsetY);
        // This flag and the SharedFlags.active write below undo what drag start set, and both
        // happen before the dismiss coroutine is launched.
        dragState.cancelled.set(false);
        // A static flag, so the write is visible to every reader of SharedFlags, not only to this
        // handler.
        SharedFlags.active = false;
        // Many of these arguments are floats or MutableState, so a swap still compiles. The order
        // must match SwipeDismissLambda's constructor exactly, including the interleaved Y and X
        // values among the first six.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SwipeDismissLambda(offsetYAnim, startX, velocityY, offsetXAnim, startY, velocityX,
                enabled, isLocked, context, selectedItem, pageState, image, density, bounds, scaleAnim, layoutState,
                maxOffset, scope, onPageChange, zoomAnim, panAnim, swipeStarted, swipeCommitted, undoVisible,
                exitAnimating, progress, pages, onPageSelected, lastAction, actionTarget, wasSettling, retryCount,
                pendingSwipe, dragDeltaX, dragDeltaY, indexA, indexB, showHint, hintDismissed, errorMessage, lastTap,
                lastSwipe, overlayVisible, hasFocus, overlayContent, onDismiss, scrollState, pageIndex, history,
                threshold, onLoaded, slop, zoomed, pendingIndex, pendingItem));
        // The launched coroutine is not awaited. It starts as CoroutineStart.DEFAULT schedules it
        // in the scope's context, and the handler returns Unit straight away.
        return kotlin.Unit.INSTANCE;
    }
}
