/*
 * Drag callback for pointer input; each call receives one pointer change and that event's drag
 * delta. It consumes the change, samples the position into the velocity tracker, adds the delta's
 * length to the distance-travelled state, marks dragging once that total passes 8, classifies the
 * swipe direction if none is set yet, and then launches a SwipeCardAnimation coroutine with the
 * delta and every captured value. This handler never clears the distance, the dragging flag or the
 * direction; it only adds to them or sets them.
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

public final class DragGestureHandler implements kotlin.jvm.functions.Function2 {
    /**
     * Together with $callback, decides whether a downward drag may be classed as DOWN; it is also
     * forwarded to SwipeCardAnimation.
     */
    public final boolean $allowVertical;
    public final Animatable $alphaAnimatable;
    /**
     * Current X offset of the card. It is added to each new delta during classification, so the
     * direction reflects total displacement and not this event alone.
     */
    public final Animatable $animatableX;
    public final Animatable $animatableY;
    /**
     * A non-null callback allows DOWN even when $allowVertical is false.
     */
    public final kotlin.jvm.functions.Function0 $callback;
    public final MutableState $confirmAnim;
    public final kotlinx.coroutines.CoroutineScope $coroutineScope;
    public final MutableState $currentState;
    public final MutableState $currentTextureIndex$delegate;
    public final MutableIntState $currentTextureIndex1$delegate;
    public final kotlin.jvm.functions.Function1 $currentTextureIndex2$delegate;
    public final float $distanceThreshold;
    /**
     * Running sum of the delta lengths, which is path length and not net displacement, so
     * back-and-forth motion keeps adding to it.
     */
    public final MutableFloatState $distanceTraveled$delegate;
    public final boolean $enableDistanceThreshold;
    public final int $endIndex;
    public final float $endX;
    public final int $endYIndex;
    public final List $frames;
    /**
     * Holds a SwipeDirection; classification runs only while it is NONE, so once this handler sets
     * a direction it keeps it for the rest of the gesture.
     */
    public final MutableState $gestureState;
    public final MutableState $getObject;
    public final float $imageSize;
    public final MutableState $isDragging$delegate;
    public final MutableState $isFocused$delegate;
    public final MutableFloatState $isFullscreen;
    public final kotlin.jvm.functions.Function1 $isLongPressWarmMode;
    public final MutableState $isLoading$delegate;
    public final MutableState $isMenuOpen;
    public final MutableIntState $lastEvent$delegate;
    public final Animatable $offsetAnimatable;
    public final MutableState $onPageChanged;
    public final float $pageSpacingPx;
    public final MutableState $pagerDragDelta$delegate;
    public final List $pages;
    public final float $panBoundsLeft;
    public final float $panBoundsRight;
    public final Animatable $panXAnimatable;
    public final Animatable $panYAnimatable;
    public final float $pendingState;
    public final ImageFile $pendingState1;
    public final MutableState $pendingState2;
    public final MutableState $pendingState3;
    public final Animatable $rotationAnimatable;
    public final Animatable $scaleAnimatable;
    public final MutableState $showMiuixSlider;
    public final Context $targetState;
    public final float $touchSize;
    public final MutableState $trackingIndex$delegate;
    public final MutableState $triggerSave;
    /**
     * Gets one sample per drag event, stamped with the change's uptime.
     */
    public final VelocityTracker $velocityTracker;
    public final Animatable $volumeAnimatable;
    public final MutableFloatState $volumeAnimationValue$delegate;
    public final MutableState $visibleRange$delegate;
    public final MutableIntState $webGestureState$delegate;

    /**
     * Most arguments are only stored and handed to SwipeCardAnimation. The ones read here are the
     * velocity tracker, the two animatables, $allowVertical, $callback, the scope, the distance
     * and dragging states, and the gesture state.
     */
    public DragGestureHandler(VelocityTracker velocityTracker, Animatable animatableX, Animatable animatableY, boolean allowVertical, kotlin.jvm.functions.Function0 callback, kotlinx.coroutines.CoroutineScope coroutineScope, MutableFloatState distanceTraveled$delegate, MutableState isDragging$delegate, MutableState gestureState, boolean enableDistanceThreshold, float distanceThreshold, Context targetState, float endX, List frames, float panBoundsLeft, float panBoundsRight, float touchSize, int endIndex, int endYIndex, float pageSpacingPx, List pages, Animatable alphaAnimatable, float pendingState, Animatable offsetAnimatable, Animatable scaleAnimatable, Animatable rotationAnimatable, Animatable panXAnimatable, Animatable panYAnimatable, float imageSize, Animatable volumeAnimatable, MutableState isFocused$delegate, MutableState showMiuixSlider, ImageFile pendingState1, MutableState onPageChanged, MutableState confirmAnim, MutableState pagerDragDelta$delegate, MutableState currentState, MutableState pendingState2, MutableState pendingState3, MutableState isMenuOpen, MutableState trackingIndex$delegate, MutableState visibleRange$delegate, MutableFloatState volumeAnimationValue$delegate, MutableFloatState isFullscreen, MutableIntState webGestureState$delegate, MutableState isLoading$delegate, MutableIntState lastEvent$delegate, kotlin.jvm.functions.Function1 isLongPressWarmMode, MutableState currentTextureIndex$delegate, MutableIntState currentTextureIndex1$delegate, kotlin.jvm.functions.Function1 currentTextureIndex2$delegate, MutableState getObject, MutableState triggerSave) {
        this.$velocityTracker = velocityTracker;
        this.$animatableX = animatableX;
        this.$animatableY = animatableY;
        this.$allowVertical = allowVertical;
        this.$callback = callback;
        this.$coroutineScope = coroutineScope;
        this.$distanceTraveled$delegate = distanceTraveled$delegate;
        this.$isDragging$delegate = isDragging$delegate;
        this.$gestureState = gestureState;
        this.$enableDistanceThreshold = enableDistanceThreshold;
        this.$distanceThreshold = distanceThreshold;
        this.$targetState = targetState;
        this.$endX = endX;
        this.$frames = frames;
        this.$panBoundsLeft = panBoundsLeft;
        this.$panBoundsRight = panBoundsRight;
        this.$touchSize = touchSize;
        this.$endIndex = endIndex;
        this.$endYIndex = endYIndex;
        this.$pageSpacingPx = pageSpacingPx;
        this.$pages = pages;
        this.$alphaAnimatable = alphaAnimatable;
        this.$pendingState = pendingState;
        this.$offsetAnimatable = offsetAnimatable;
        this.$scaleAnimatable = scaleAnimatable;
        this.$rotationAnimatable = rotationAnimatable;
        this.$panXAnimatable = panXAnimatable;
        this.$panYAnimatable = panYAnimatable;
        this.$imageSize = imageSize;
        this.$volumeAnimatable = volumeAnimatable;
        this.$isFocused$delegate = isFocused$delegate;
        this.$showMiuixSlider = showMiuixSlider;
        this.$pendingState1 = pendingState1;
        this.$onPageChanged = onPageChanged;
        this.$confirmAnim = confirmAnim;
        this.$pagerDragDelta$delegate = pagerDragDelta$delegate;
        this.$currentState = currentState;
        this.$pendingState2 = pendingState2;
        this.$pendingState3 = pendingState3;
        this.$isMenuOpen = isMenuOpen;
        this.$trackingIndex$delegate = trackingIndex$delegate;
        this.$visibleRange$delegate = visibleRange$delegate;
        this.$volumeAnimationValue$delegate = volumeAnimationValue$delegate;
        this.$isFullscreen = isFullscreen;
        this.$webGestureState$delegate = webGestureState$delegate;
        this.$isLoading$delegate = isLoading$delegate;
        this.$lastEvent$delegate = lastEvent$delegate;
        this.$isLongPressWarmMode = isLongPressWarmMode;
        this.$currentTextureIndex$delegate = currentTextureIndex$delegate;
        this.$currentTextureIndex1$delegate = currentTextureIndex1$delegate;
        this.$currentTextureIndex2$delegate = currentTextureIndex2$delegate;
        this.$getObject = getObject;
        this.$triggerSave = triggerSave;
    }

    /**
     * obj is the PointerInputChange and obj2 the boxed Offset delta for this drag event.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        PointerInputChange pointerInputChange = (PointerInputChange) obj;
        Offset offset = (Offset) obj2;
        // Packed long form of the delta: unpackFloat1 gives x and unpackFloat2 gives y.
        long losAccuracy_impl = ComposeBridge.unboxOffset(offset);
        // Consumed before anything else, so other pointer handlers see this movement as already
        // used.
        pointerInputChange.consume();
        ComposeBridge.addPosition(this.$velocityTracker, pointerInputChange.getUptimeMillis(), ComposeBridge.position(pointerInputChange));
        MutableFloatState mutableFloatState = this.$distanceTraveled$delegate;
        float floatValue = mutableFloatState.getFloatValue();
        // Length of this event's delta; a delta of (3, 4) adds 5.
        float sqrt = (float) Math.sqrt((InlineClassHelperKt.unpackFloat2(losAccuracy_impl) * InlineClassHelperKt.unpackFloat2(losAccuracy_impl)) + (InlineClassHelperKt.unpackFloat1(losAccuracy_impl) * InlineClassHelperKt.unpackFloat1(losAccuracy_impl)));
        float westernOverlayInfo = floatValue + sqrt;
        mutableFloatState.setFloatValue(westernOverlayInfo);
        // Dragging turns on once the accumulated path exceeds 8; with deltas of length 5 it turns
        // on at the second event (total 10).
        if (mutableFloatState.getFloatValue() > 8.0f) {
            this.$isDragging$delegate.setValue(Boolean.TRUE);
        }
        // Classify the drag direction once the total drag has moved far enough.
        if (this.$gestureState.getValue() == SwipeDirection.NONE) {
            // Absolute x after this delta: |dx + current X|. For dx = 6 with X at 0 this is 6.
            float vertical = Math.abs(InlineClassHelperKt.unpackFloat1(losAccuracy_impl) + ((Number) this.$animatableX.getValue()).floatValue());
            float vertical2 = Math.abs(InlineClassHelperKt.unpackFloat2(losAccuracy_impl) + ((Number) this.$animatableY.getValue()).floatValue());
            // Classification waits until the projected displacement exceeds 12. For x 6 and y 10
            // the length is about 11.7, so nothing is decided and the test repeats on the next
            // event.
            float sqrt2 = (float) Math.sqrt(vertical2 * vertical2 + vertical * vertical);
            if (sqrt2 > 12.0f) {
                // UP needs |y| above 1.73 times |x| and a negative projected y; with |x| 5, |y|
                // must exceed 8.65.
                if (vertical2 > vertical * 1.73f && InlineClassHelperKt.unpackFloat2(losAccuracy_impl) + ((Number) this.$animatableY.getValue()).floatValue() < 0.0f) {
                    this.$gestureState.setValue(SwipeDirection.UP);
                } else if (vertical2 > vertical * 1.73f && InlineClassHelperKt.unpackFloat2(losAccuracy_impl) + ((Number) this.$animatableY.getValue()).floatValue() > 0.0f && (this.$allowVertical || this.$callback != null)) {
                    this.$gestureState.setValue(SwipeDirection.DOWN);
                } else if (vertical > vertical2 * 0.58f) {
                    this.$gestureState.setValue(SwipeDirection.HORIZONTAL);
                }
            }
        }
        kotlinx.coroutines.CoroutineStart start = kotlinx.coroutines.CoroutineStart.DEFAULT;
        // A new coroutine is launched for every drag event, even before a direction is chosen, and
        // each gets this event's offset; launches are not awaited, so coroutines from successive
        // events can overlap.
        kotlinx.coroutines.BuildersKt.launch(this.$coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, start, new SwipeCardAnimation(this.$animatableY, offset, this.$animatableX, this.$enableDistanceThreshold, this.$distanceThreshold, this.$targetState, this.$callback, this.$allowVertical, this.$endX, this.$coroutineScope, this.$frames, this.$panBoundsLeft, this.$panBoundsRight, this.$touchSize, this.$endIndex, this.$endYIndex, this.$pageSpacingPx, this.$pages, this.$alphaAnimatable, this.$pendingState, this.$offsetAnimatable, this.$scaleAnimatable, this.$rotationAnimatable, this.$panXAnimatable, this.$panYAnimatable, this.$imageSize, this.$volumeAnimatable, this.$gestureState, this.$isFocused$delegate, this.$showMiuixSlider, this.$pendingState1, this.$onPageChanged, this.$confirmAnim, this.$pagerDragDelta$delegate, this.$currentState, this.$pendingState2, this.$pendingState3, this.$isMenuOpen, this.$trackingIndex$delegate, this.$visibleRange$delegate, this.$volumeAnimationValue$delegate, this.$isFullscreen, this.$webGestureState$delegate, this.$isLoading$delegate, this.$lastEvent$delegate, this.$isLongPressWarmMode, this.$currentTextureIndex$delegate, this.$currentTextureIndex1$delegate, this.$currentTextureIndex2$delegate, this.$getObject, this.$triggerSave));
        return kotlin.Unit.INSTANCE;
    }
}
