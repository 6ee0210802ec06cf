/*
 * Runs when a drag on a card ends: it stops the drag, works out a release velocity per axis and
 * launches SwipeDismissCoroutine to animate the card from there. invoke combines two velocities,
 * the tracker's measured one and an average from the current offset over the drag's duration, and
 * keeps whichever has the larger magnitude on each axis. Before launching, it clears the cancelled
 * flag on dragState and the static SharedFlags.active, so the coroutine starts with both false.
 * velocityTracker, isDragging and dragStartTime are used only here; every other field is passed to
 * the coroutine, which shares the same state objects with the UI.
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

import kotlinx.coroutines.BuildersKt;
import app.album.SharedFlags;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.preload.PreloadManager;
import kotlin.jvm.functions.Function1;

import java.util.List;
import java.util.Objects;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Implements Function0 so it can serve as a () -> Unit drag-end callback; each call launches
 * another SwipeDismissCoroutine on the same shared states.
 */
public final class DragReleaseAction implements Function0 {
    public final VelocityTracker velocityTracker;
    public final Animatable animatedOffsetX;
    public final Animatable animatedOffsetY;
    public final PreloadManager dragState;
    public final CoroutineScope coroutineScope;
    public final MutableState isDragging;
    /**
     * Must hold a Number of milliseconds taken from System.currentTimeMillis, since invoke
     * subtracts it from that same clock.
     */
    public final MutableState dragStartTime;
    public final MutableState currentIndexState;
    public final MutableState cardsState;
    public final MutableState isEnabled;
    public final MutableState isPaused;
    public final float dragScale;
    public final float dampingFactor;
    public final List cardList;
    public final MutableState selectedCardState;
    public final ImageFile cardImage;
    /**
     * isInteractive, isRevealed and isSwiping are primitive booleans captured at construction, so
     * the coroutine sees their values as of when this action was built, not later changes.
     */
    public final boolean isInteractive;
    public final Context context;
    public final Density density;
    public final Rect bounds;
    public final Animatable rotationAnim;
    public final BitmapTransitionState config;
    public final float rotationLimit;
    public final Function1 onSwipe;
    public final Animatable scaleAnim;
    public final Animatable alphaAnim;
    public final MutableState startState;
    public final MutableState endState;
    public final MutableState targetState;
    public final MutableState hoverState;
    public final List history;
    public final Function1 onDismiss;
    public final Animatable flipAnim;
    public final float flipThreshold;
    public final Animatable snapAnimX;
    public final Animatable snapAnimY;
    public final Animatable returnAnimX;
    public final Animatable returnAnimY;
    public final float maxVelocity;
    public final Animatable settleAnim;
    public final MutableState pendingCardState;
    public final MutableState lastCardState;
    public final MutableState pendingSwipeState;
    public final MutableIntState zIndex;
    public final MutableState hint;
    public final MutableFloatState dragX;
    public final MutableFloatState dragY;
    public final MutableIntState pageCount;
    public final MutableIntState selectedPage;
    public final MutableState focusState;
    public final MutableState highlightState;
    public final MutableState selectionState;
    public final MutableState overlayState;
    public final MutableState bannerState;
    public final MutableState errorState;
    public final MutableState loadingState;
    public final Function2 onCommit;
    public final Function1 onTap;
    public final State progressState;
    public final ImageFile thumbnail;
    public final Animatable fadeAnim;
    public final Animatable bounceAnim;
    public final Animatable wobbleAnim;
    public final Function1 onLongPress;
    public final MutableState hiddenState;
    public final MutableState visibleState;
    public final boolean isRevealed;
    public final boolean isSwiping;
    public final ImageFile backImage;
    public final Animatable spring1Anim;
    public final Animatable spring2Anim;
    public final Animatable spring3Anim;
    public final Animatable spring4Anim;
    public final MutableState mirrorState;
    public final MutableState countState;
    public final MutableState labelState;
    public final MutableState resultState;
    public final MutableState extraState;

    /**
     * Keeps each argument by reference without copying, so the lists and states used by invoke and
     * by the coroutine are the caller's own.
     */
    public DragReleaseAction(VelocityTracker velocityTracker, Animatable animatedOffsetX, Animatable animatedOffsetY, PreloadManager dragState, CoroutineScope coroutineScope, MutableState isDragging, MutableState dragStartTime, MutableState currentIndexState, MutableState cardsState, MutableState isEnabled, MutableState isPaused, float dragScale, float dampingFactor, List cardList, MutableState selectedCardState, ImageFile cardImage, boolean isInteractive, Context context, Density density, Rect bounds, Animatable rotationAnim, BitmapTransitionState config, float rotationLimit, Function1 onSwipe, Animatable scaleAnim, Animatable alphaAnim, MutableState startState, MutableState endState, MutableState targetState, MutableState hoverState, List history, Function1 onDismiss, Animatable flipAnim, float flipThreshold, Animatable snapAnimX, Animatable snapAnimY, Animatable returnAnimX, Animatable returnAnimY, float maxVelocity, Animatable settleAnim, MutableState pendingCardState, MutableState lastCardState, MutableState pendingSwipeState, MutableIntState zIndex, MutableState hint, MutableFloatState dragX, MutableFloatState dragY, MutableIntState pageCount, MutableIntState selectedPage, MutableState focusState, MutableState highlightState, MutableState selectionState, MutableState overlayState, MutableState bannerState, MutableState errorState, MutableState loadingState, Function2 onCommit, Function1 onTap, State progressState, ImageFile thumbnail, Animatable fadeAnim, Animatable bounceAnim, Animatable wobbleAnim, Function1 onLongPress, MutableState hiddenState, MutableState visibleState, boolean isRevealed, boolean isSwiping, ImageFile backImage, Animatable spring1Anim, Animatable spring2Anim, Animatable spring3Anim, Animatable spring4Anim, MutableState mirrorState, MutableState countState, MutableState labelState, MutableState resultState, MutableState extraState) {
        this.velocityTracker = velocityTracker;
        this.animatedOffsetX = animatedOffsetX;
        this.animatedOffsetY = animatedOffsetY;
        this.dragState = dragState;
        this.coroutineScope = coroutineScope;
        this.isDragging = isDragging;
        this.dragStartTime = dragStartTime;
        this.currentIndexState = currentIndexState;
        this.cardsState = cardsState;
        this.isEnabled = isEnabled;
        this.isPaused = isPaused;
        this.dragScale = dragScale;
        this.dampingFactor = dampingFactor;
        this.cardList = cardList;
        this.selectedCardState = selectedCardState;
        this.cardImage = cardImage;
        this.isInteractive = isInteractive;
        this.context = context;
        this.density = density;
        this.bounds = bounds;
        this.rotationAnim = rotationAnim;
        this.config = config;
        this.rotationLimit = rotationLimit;
        this.onSwipe = onSwipe;
        this.scaleAnim = scaleAnim;
        this.alphaAnim = alphaAnim;
        this.startState = startState;
        this.endState = endState;
        this.targetState = targetState;
        this.hoverState = hoverState;
        this.history = history;
        this.onDismiss = onDismiss;
        this.flipAnim = flipAnim;
        this.flipThreshold = flipThreshold;
        this.snapAnimX = snapAnimX;
        this.snapAnimY = snapAnimY;
        this.returnAnimX = returnAnimX;
        this.returnAnimY = returnAnimY;
        this.maxVelocity = maxVelocity;
        this.settleAnim = settleAnim;
        this.pendingCardState = pendingCardState;
        this.lastCardState = lastCardState;
        this.pendingSwipeState = pendingSwipeState;
        this.zIndex = zIndex;
        this.hint = hint;
        this.dragX = dragX;
        this.dragY = dragY;
        this.pageCount = pageCount;
        this.selectedPage = selectedPage;
        this.focusState = focusState;
        this.highlightState = highlightState;
        this.selectionState = selectionState;
        this.overlayState = overlayState;
        this.bannerState = bannerState;
        this.errorState = errorState;
        this.loadingState = loadingState;
        this.onCommit = onCommit;
        this.onTap = onTap;
        this.progressState = progressState;
        this.thumbnail = thumbnail;
        this.fadeAnim = fadeAnim;
        this.bounceAnim = bounceAnim;
        this.wobbleAnim = wobbleAnim;
        this.onLongPress = onLongPress;
        this.hiddenState = hiddenState;
        this.visibleState = visibleState;
        this.isRevealed = isRevealed;
        this.isSwiping = isSwiping;
        this.backImage = backImage;
        this.spring1Anim = spring1Anim;
        this.spring2Anim = spring2Anim;
        this.spring3Anim = spring3Anim;
        this.spring4Anim = spring4Anim;
        this.mirrorState = mirrorState;
        this.countState = countState;
        this.labelState = labelState;
        this.resultState = resultState;
        this.extraState = extraState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cleared first, so the UI stops treating the card as dragged even if a later step throws.
        this.isDragging.setValue(Boolean.FALSE);
        // Packed Compose Velocity; its X and Y parts are unpacked with unpackFloat1 and
        // unpackFloat2 below.
        long vyNative = ComposeBridge.calculateVelocity(velocityTracker);
        // Elapsed time in milliseconds; if it is zero or negative (release in the same
        // millisecond, or the clock moved back), both averages below become 0, and a 0 average
        // never beats the tracker's value in the comparisons that follow.
        long elapsed = System.currentTimeMillis() - ((Number) dragStartTime.getValue()).longValue();
        // average velocity over the whole drag, in units per second
        float velocityX = elapsed > 0 ? (((Number) animatedOffsetX.getValue()).floatValue() * 1000f) / elapsed : 0f;
        float velocityY = elapsed > 0 ? (((Number) animatedOffsetY.getValue()).floatValue() * 1000f) / elapsed : 0f;

        // The larger magnitude wins and keeps its sign: with an average of 1500 and a tracker X of
        // -900, 1500 is kept; with a tracker X of -2000, -2000 is used.
        if (Math.abs(velocityX) > Math.abs(InlineClassHelperKt.unpackFloat1(vyNative))) {
            // keep velocityX
        } else {
            // Ties go to the tracker, because the test above is a strict greater-than.
            velocityX = InlineClassHelperKt.unpackFloat1(vyNative);
        }

        // Y is resolved the same way but independently of X, so the final pair may mix an averaged
        // X with a tracked Y.
        if (Math.abs(velocityY) > Math.abs(InlineClassHelperKt.unpackFloat2(vyNative))) {
            // keep velocityY
        } else {
            velocityY = InlineClassHelperKt.unpackFloat2(vyNative);
        }

        // The casts fix the expected types: currentIndexState must hold a DrawCardState,
        // cardsState a SwipeDirection, and isEnabled and isPaused non-null Booleans, otherwise
        // invoke throws before anything is launched.
        DrawCardState currentState = (DrawCardState) currentIndexState.getValue();
        int centerIndex = currentState.currentIndex;
        SwipeDirection gestureState = (SwipeDirection) cardsState.getValue();
        Object blurState = animatedOffsetX.getValue();
        Object srcState = animatedOffsetY.getValue();
        boolean isFlipped = ((Boolean) isEnabled.getValue()).booleanValue();
        boolean hasGesture = ((Boolean) isPaused.getValue()).booleanValue();
        Objects.toString(gestureState);
        Objects.toString(blurState);
        Objects.toString(srcState);

        // Both flags are reset before the launch so that a true value set before this release does
        // not carry into the new coroutine; SharedFlags.active is static, so this write reaches
        // every reader of it, not only this card.
        dragState.cancelled.set(false);
        SharedFlags.active = false;
        // Arguments are positional and must follow SwipeDismissCoroutine's constructor order: the
        // Y offset, dragScale and velocityY come first, then the X offset, dampingFactor and
        // velocityX, and currentIndexState, isEnabled, dragState and isPaused sit late in the
        // list. The Job is not kept, leaving cancellation to coroutineScope, which is also passed
        // in.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SwipeDismissCoroutine(animatedOffsetY, dragScale, velocityY, animatedOffsetX, dampingFactor, velocityX, cardList, cardsState, selectedCardState, cardImage, isInteractive, context, density, bounds, rotationAnim, config, rotationLimit, coroutineScope, onSwipe, scaleAnim, alphaAnim, startState, endState, targetState, hoverState, history, onDismiss, flipAnim, flipThreshold, snapAnimX, snapAnimY, returnAnimX, returnAnimY, maxVelocity, settleAnim, pendingCardState, lastCardState, pendingSwipeState, zIndex, hint, dragX, dragY, pageCount, selectedPage, focusState, highlightState, selectionState, overlayState, bannerState, errorState, loadingState, onCommit, onTap, progressState, currentIndexState, thumbnail, fadeAnim, bounceAnim, wobbleAnim, onLongPress, hiddenState, visibleState, isEnabled, dragState, isRevealed, isSwiping, backImage, spring1Anim, spring2Anim, spring3Anim, spring4Anim, mirrorState, countState, labelState, resultState, isPaused, extraState));
        // Returns as soon as the coroutine is launched; the dismiss animation continues
        // asynchronously.
        return Unit.INSTANCE;
    }
}
