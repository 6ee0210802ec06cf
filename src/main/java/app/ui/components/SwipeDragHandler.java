/*
 * Handles each drag event on a swipeable image card. It consumes the pointer change, feeds its
 * position to the velocity tracker and adds the step length to a running drag distance. While no
 * direction is set yet, it also decides whether the gesture is up, down or horizontal. Every event
 * then launches a SwipeAnimation coroutine in the given scope with the drag amount and the shared
 * card state. Besides the velocity tracker, the handler itself writes only dragDistance,
 * dragStarted and swipeDirection.
 */
package app.ui.components;

import android.content.Context;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.util.InlineClassHelperKt;
import app.ui.ComposeBridge;
import androidx.compose.ui.input.pointer.util.VelocityTracker;

import com.drameza.v3.data.model.ImageFile;

import java.util.List;

public final class SwipeDragHandler implements kotlin.jvm.functions.Function2 {
    /**
     * invoke reads only the velocity tracker, the two offsets, the scope, the drag and direction
     * states, downSwipeEnabled and onSwipeDown. Every other field is passed straight on to
     * SwipeAnimation, and every field except velocityTracker, dragDistance and dragStarted goes
     * there.
     */
    public final VelocityTracker velocityTracker;
    public final Animatable offsetX;
    public final Animatable offsetY;
    public final boolean downSwipeEnabled;
    public final kotlin.jvm.functions.Function0 onSwipeDown;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableFloatState dragDistance;
    public final MutableState dragStarted;
    public final MutableState swipeDirection;
    public final boolean hapticsEnabled;
    public final float screenWidth;
    public final Context context;
    public final float screenHeight;
    public final List images;
    public final float swipeThreshold;
    public final float velocityThreshold;
    public final float maxRotation;
    public final int currentIndex;
    public final int imageCount;
    public final float cardWidth;
    public final float cardHeight;
    public final Animatable rotation;
    public final MutableState isAnimating;
    public final MutableState pendingImage;
    public final ImageFile image;
    public final MutableState showDeleteHint;
    public final MutableState showAlbumHint;
    public final MutableState deletedImages;
    public final MutableState history;
    public final MutableState showAlbumPicker;
    public final MutableState selectedAlbum;
    public final MutableState lastAction;
    public final MutableState showUndo;
    public final MutableState isProcessing;
    public final MutableFloatState hintAlpha;
    public final MutableFloatState hintScale;
    public final MutableIntState deletedCount;
    public final MutableState keptImages;
    public final MutableIntState keptCount;
    public final kotlin.jvm.functions.Function1 onDelete;
    public final MutableState movedImages;
    public final MutableIntState movedCount;
    public final kotlin.jvm.functions.Function1 onMove;
    public final MutableState swipeResult;
    public final MutableFloatState swipeProgress;

    public SwipeDragHandler(VelocityTracker velocityTracker, Animatable offsetX, Animatable offsetY, boolean downSwipeEnabled, kotlin.jvm.functions.Function0 onSwipeDown, kotlinx.coroutines.CoroutineScope scope, MutableFloatState dragDistance, MutableState dragStarted, MutableState swipeDirection, boolean hapticsEnabled, float screenWidth, Context context, float screenHeight, List images, float swipeThreshold, float velocityThreshold, float maxRotation, int currentIndex, int imageCount, float cardWidth, float cardHeight, Animatable rotation, MutableState isAnimating, MutableState pendingImage, ImageFile image, MutableState showDeleteHint, MutableState showAlbumHint, MutableState deletedImages, MutableState history, MutableState showAlbumPicker, MutableState selectedAlbum, MutableState lastAction, MutableState showUndo, MutableState isProcessing, MutableFloatState hintAlpha, MutableFloatState hintScale, MutableIntState deletedCount, MutableState keptImages, MutableIntState keptCount, kotlin.jvm.functions.Function1 onDelete, MutableState movedImages, MutableIntState movedCount, kotlin.jvm.functions.Function1 onMove, MutableState swipeResult, MutableFloatState swipeProgress) {
        this.velocityTracker = velocityTracker;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.downSwipeEnabled = downSwipeEnabled;
        this.onSwipeDown = onSwipeDown;
        this.scope = scope;
        this.dragDistance = dragDistance;
        this.dragStarted = dragStarted;
        this.swipeDirection = swipeDirection;
        this.hapticsEnabled = hapticsEnabled;
        this.screenWidth = screenWidth;
        this.context = context;
        this.screenHeight = screenHeight;
        this.images = images;
        this.swipeThreshold = swipeThreshold;
        this.velocityThreshold = velocityThreshold;
        this.maxRotation = maxRotation;
        this.currentIndex = currentIndex;
        this.imageCount = imageCount;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
        this.rotation = rotation;
        this.isAnimating = isAnimating;
        this.pendingImage = pendingImage;
        this.image = image;
        this.showDeleteHint = showDeleteHint;
        this.showAlbumHint = showAlbumHint;
        this.deletedImages = deletedImages;
        this.history = history;
        this.showAlbumPicker = showAlbumPicker;
        this.selectedAlbum = selectedAlbum;
        this.lastAction = lastAction;
        this.showUndo = showUndo;
        this.isProcessing = isProcessing;
        this.hintAlpha = hintAlpha;
        this.hintScale = hintScale;
        this.deletedCount = deletedCount;
        this.keptImages = keptImages;
        this.keptCount = keptCount;
        this.onDelete = onDelete;
        this.movedImages = movedImages;
        this.movedCount = movedCount;
        this.onMove = onMove;
        this.swipeResult = swipeResult;
        this.swipeProgress = swipeProgress;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        PointerInputChange change = (PointerInputChange) p1;
        Offset dragAmount = (Offset) p2;
        // Consuming the change first marks this drag step as handled, so other pointer handlers
        // see it as already consumed.
        change.consume();
        long uptimeMillis = change.getUptimeMillis();
        long position = ComposeBridge.position(change);
        // Each event adds the change's uptime and position, so the tracker holds a sample for
        // every drag step of the gesture.
        ComposeBridge.addPosition(velocityTracker, uptimeMillis, position);
        // The step length is the Euclidean norm of the drag amount. For a step of (3, 4) the
        // running distance grows by 5.
        dragDistance.setFloatValue(dragDistance.getFloatValue() + (float) Math.sqrt((InlineClassHelperKt.unpackFloat1(ComposeBridge.unboxOffset(dragAmount)) * InlineClassHelperKt.unpackFloat1(ComposeBridge.unboxOffset(dragAmount))) + (InlineClassHelperKt.unpackFloat2(ComposeBridge.unboxOffset(dragAmount)) * InlineClassHelperKt.unpackFloat2(ComposeBridge.unboxOffset(dragAmount)))));
        // Once the accumulated path exceeds 8, dragStarted is set true, and nothing here resets
        // it. Two steps of length 5 trip it on the second step.
        if (dragDistance.getFloatValue() > 8.0f) {
            dragStarted.setValue(Boolean.TRUE);
        }
        // Lock the swipe direction once the card has moved far enough
        SwipeDirection direction = (SwipeDirection) swipeDirection.getValue();
        if (direction == SwipeDirection.NONE) {
            // left holds the absolute value of offsetX plus the step's x, and down holds the same
            // for offsetY and y. Both are the card's position after this step, not the step alone.
            float left = Math.abs(InlineClassHelperKt.unpackFloat1(ComposeBridge.unboxOffset(dragAmount)) + ((Number) offsetX.getValue()).floatValue());
            float down = Math.abs(InlineClassHelperKt.unpackFloat2(ComposeBridge.unboxOffset(dragAmount)) + ((Number) offsetY.getValue()).floatValue());
            float normalDistance = (float) Math.sqrt((left * left) + (down * down));
            // No direction is chosen until the combined length passes 15, so small movement leaves
            // the direction NONE and the check repeats on later events.
            boolean requiredMove = normalDistance > 15.0f;
            // A drag counts as vertical when down exceeds 1.73 times left; with left 10 and down
            // 20, 20 exceeds 17.3. A negative offsetY plus step y then picks UP.
            if (requiredMove && down > 1.73f * left && InlineClassHelperKt.unpackFloat2(ComposeBridge.unboxOffset(dragAmount)) + ((Number) offsetY.getValue()).floatValue() < 0.0f) {
                swipeDirection.setValue(SwipeDirection.UP);
            } else if (requiredMove && down > 1.73f * left && InlineClassHelperKt.unpackFloat2(ComposeBridge.unboxOffset(dragAmount)) + ((Number) offsetY.getValue()).floatValue() > 0.0f && (downSwipeEnabled || onSwipeDown != null)) {
                swipeDirection.setValue(SwipeDirection.DOWN);
            } else if (requiredMove && left > 0.58f * down) {
                swipeDirection.setValue(SwipeDirection.HORIZONTAL);
            }
        }
        kotlinx.coroutines.CoroutineStart start = kotlinx.coroutines.CoroutineStart.DEFAULT;
        // A new SwipeAnimation coroutine is launched on every drag event, not just the first, and
        // none is awaited, so invoke returns at once. The direction decided above reaches it
        // through the shared swipeDirection state.
        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, start, new SwipeAnimation(offsetY, dragAmount, offsetX, hapticsEnabled, screenWidth, context, onSwipeDown, downSwipeEnabled, screenHeight, scope, images, swipeThreshold, velocityThreshold, maxRotation, currentIndex, imageCount, cardWidth, cardHeight, rotation, swipeDirection, isAnimating, pendingImage, image, showDeleteHint, showAlbumHint, deletedImages, history, showAlbumPicker, selectedAlbum, lastAction, showUndo, isProcessing, hintAlpha, hintScale, deletedCount, keptImages, keptCount, onDelete, movedImages, movedCount, onMove, swipeResult, swipeProgress));
        return kotlin.Unit.INSTANCE;
    }
}
