/*
 * Runs as a no-argument callback that ends any drag or settle in progress and then starts the
 * dealing animation. invoke first writes false to the dragging and settling flags and reads the
 * index, card and pause/lock states. It then launches DealAnimationCoroutine on the held scope and
 * returns Unit without waiting for it. The animatables and Compose states are shared references,
 * so the coroutine and the calling UI read and write the same objects. scope, isDragging,
 * isSettling, indexState, isPaused and isLocked are used only here; every other field is handed on
 * to the coroutine.
 */
package app.ui.components;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Objects;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Implements Function0 so it can be passed wherever a Kotlin () -> Unit is expected; each call
 * launches a new coroutine, so calling it twice runs two deal animations against the same states.
 */
public final class DealStartAction implements Function0 {
    public final Animatable offsetXAnim;
    public final Animatable offsetYAnim;
    public final CoroutineScope scope;
    public final MutableState isDragging;
    public final MutableState isSettling;
    public final MutableState indexState;
    public final MutableState cardsState;
    public final MutableState isPaused;
    public final MutableState isLocked;
    public final List cards;
    public final Function1 onComplete;
    public final Animatable rotationAnim;
    public final Animatable slideAnim;
    public final Animatable scaleAnim;
    public final Animatable fadeAnim;
    /**
     * radius and spacing are primitive floats fixed at construction and forwarded unchanged, so
     * later changes to the caller's values are not seen here.
     */
    public final float radius;
    public final Animatable tiltAnim;
    public final Animatable flipAnim;
    public final Animatable zoomAnim;
    public final Animatable pulseAnim;
    public final float spacing;
    public final Animatable liftAnim;
    public final MutableState hoverState;
    public final MutableState anchorState;
    public final MutableState targetCardState;
    public final MutableState trailState;
    public final MutableIntState frameIndex;
    public final MutableState stackState;
    public final MutableFloatState progress;
    public final MutableFloatState alpha;
    public final MutableIntState rowIndex;
    public final MutableIntState columnIndex;
    public final MutableState dealQueue;
    public final MutableState dealtState;
    public final MutableState handState;
    public final MutableState boardState;
    public final MutableState deckState;
    public final MutableState discardState;
    public final MutableState scoreState;
    public final MutableState turnState;
    public final MutableState roundState;

    /**
     * Stores each argument as given without copying, so later edits by the caller to the cards
     * list or to any state are seen by invoke and by the coroutine.
     */
    public DealStartAction(Animatable offsetXAnim, Animatable offsetYAnim, CoroutineScope scope, MutableState isDragging, MutableState isSettling, MutableState indexState, MutableState cardsState, MutableState isPaused, MutableState isLocked, List cards, Function1 onComplete, Animatable rotationAnim, Animatable slideAnim, Animatable scaleAnim, Animatable fadeAnim, float radius, Animatable tiltAnim, Animatable flipAnim, Animatable zoomAnim, Animatable pulseAnim, float spacing, Animatable liftAnim, MutableState hoverState, MutableState anchorState, MutableState targetCardState, MutableState trailState, MutableIntState frameIndex, MutableState stackState, MutableFloatState progress, MutableFloatState alpha, MutableIntState rowIndex, MutableIntState columnIndex, MutableState dealQueue, MutableState dealtState, MutableState handState, MutableState boardState, MutableState deckState, MutableState discardState, MutableState scoreState, MutableState turnState, MutableState roundState) {
        this.offsetXAnim = offsetXAnim;
        this.offsetYAnim = offsetYAnim;
        this.scope = scope;
        this.isDragging = isDragging;
        this.isSettling = isSettling;
        this.indexState = indexState;
        this.cardsState = cardsState;
        this.isPaused = isPaused;
        this.isLocked = isLocked;
        this.cards = cards;
        this.onComplete = onComplete;
        this.rotationAnim = rotationAnim;
        this.slideAnim = slideAnim;
        this.scaleAnim = scaleAnim;
        this.fadeAnim = fadeAnim;
        this.radius = radius;
        this.tiltAnim = tiltAnim;
        this.flipAnim = flipAnim;
        this.zoomAnim = zoomAnim;
        this.pulseAnim = pulseAnim;
        this.spacing = spacing;
        this.liftAnim = liftAnim;
        this.hoverState = hoverState;
        this.anchorState = anchorState;
        this.targetCardState = targetCardState;
        this.trailState = trailState;
        this.frameIndex = frameIndex;
        this.stackState = stackState;
        this.progress = progress;
        this.alpha = alpha;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
        this.dealQueue = dealQueue;
        this.dealtState = dealtState;
        this.handState = handState;
        this.boardState = boardState;
        this.deckState = deckState;
        this.discardState = discardState;
        this.scoreState = scoreState;
        this.turnState = turnState;
        this.roundState = roundState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both flags are cleared synchronously, before the coroutine is launched, so anything
        // observing them sees the gesture as finished even if the coroutine has not run yet.
        isDragging.setValue(Boolean.FALSE);
        isSettling.setValue(Boolean.FALSE);
        // The casts fix the expected types: indexState must hold a DrawCardState, cardsState a
        // SwipeDirection, and isPaused and isLocked non-null Booleans, otherwise invoke throws
        // before launching, with the two flags above already cleared.
        DrawCardState currentState = (DrawCardState) indexState.getValue();
        int centerIndex = currentState.currentIndex;
        SwipeDirection gestureState = (SwipeDirection) cardsState.getValue();
        Object blurState = offsetXAnim.getValue();
        Object srcState = offsetYAnim.getValue();
        boolean isFlipped = ((Boolean) isPaused.getValue()).booleanValue();
        boolean hasGesture = ((Boolean) isLocked.getValue()).booleanValue();
        Objects.toString(gestureState);
        Objects.toString(blurState);
        Objects.toString(srcState);

        // EmptyCoroutineContext means the coroutine runs with the scope's own context, and
        // CoroutineStart.DEFAULT schedules it at once. The returned Job is not kept, which leaves
        // cancellation to the scope. The lambda ignores its scope argument and passes the
        // continuation c through so DealAnimationCoroutine can suspend.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> DealAnimationCoroutineKt.DealAnimationCoroutine(cards, onComplete, offsetXAnim, offsetYAnim, rotationAnim, slideAnim, scaleAnim, fadeAnim, radius, tiltAnim, flipAnim, zoomAnim, pulseAnim, spacing, liftAnim, cardsState, hoverState, anchorState, targetCardState, trailState, frameIndex, stackState, progress, alpha, rowIndex, columnIndex, dealQueue, dealtState, handState, boardState, deckState, discardState, scoreState, turnState, roundState, (kotlin.coroutines.Continuation) c));
        return Unit.INSTANCE;
    }
}
