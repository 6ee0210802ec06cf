/*
 * Runs when a drag is cancelled. It sets the dragging and settling flags to false, then launches
 * GlassSettingsAnimation in the captured scope with the animatables and state holders it captured.
 * Unlike DragEndHandler, it computes no velocity and does not touch the preload cancellation flag
 * or SharedFlags.active. The action returns Unit as soon as the coroutine is launched, without
 * waiting for the animation.
 */
package app.ui.components;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.List;
import java.util.Objects;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Drag-cancel callback.
 * <p>
 * Clears the drag flags and launches the follow-up coroutine.
 */
public final class DragResetAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final Animatable offsetXAnim;
    public final Animatable offsetYAnim;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final MutableState isDragging;
    public final MutableState isSettling;
    public final MutableState selectedItem;
    public final MutableState isZoomed;
    public final List pages;
    public final kotlin.jvm.functions.Function1 onPageChange;
    public final Animatable zoomAnim;
    public final Animatable panAnim;
    public final Animatable scaleAnim;
    public final MutableFloatState progress;
    public final MutableState startTime;
    public final MutableState lastTap;
    public final MutableState overlayVisible;
    public final MutableState hasFocus;
    /**
     * Unlike DragEndHandler's int field of the same name, this is a mutable holder, so the
     * animation can write a new index into it.
     */
    public final MutableIntState pageIndex;
    public final MutableState errorMessage;
    public final MutableFloatState dragDeltaX;
    public final MutableFloatState dragDeltaY;
    public final MutableIntState retryCount;
    public final MutableIntState pendingIndex;
    public final MutableState showHint;
    public final MutableState isLoading;
    public final MutableState lastSwipe;
    /**
     * overlayContent, scrollState, history, threshold and slop are MutableState holders here,
     * although DragEndHandler holds values of other types under the same names. They are only
     * passed through to the animation.
     */
    public final MutableState overlayContent;
    public final MutableState scrollState;
    public final MutableState history;
    public final MutableState threshold;
    public final MutableState zoomedState;
    public final MutableState slop;

    public DragResetAction(int index, Animatable offsetXAnim, Animatable offsetYAnim, kotlinx.coroutines.CoroutineScope scope, MutableState isDragging, MutableState isSettling, MutableState selectedItem, MutableState isZoomed, List pages, kotlin.jvm.functions.Function1 onPageChange, Animatable zoomAnim, Animatable panAnim, Animatable scaleAnim, MutableFloatState progress, MutableState startTime, MutableState lastTap, MutableState overlayVisible, MutableState hasFocus, MutableIntState pageIndex, MutableState errorMessage, MutableFloatState dragDeltaX, MutableFloatState dragDeltaY, MutableIntState retryCount, MutableIntState pendingIndex, MutableState showHint, MutableState isLoading, MutableState lastSwipe, MutableState overlayContent, MutableState scrollState, MutableState history, MutableState threshold, MutableState zoomedState, MutableState slop) {
        this.offsetXAnim = offsetXAnim;
        this.offsetYAnim = offsetYAnim;
        this.scope = scope;
        this.isDragging = isDragging;
        this.isSettling = isSettling;
        this.selectedItem = selectedItem;
        this.isZoomed = isZoomed;
        this.pages = pages;
        this.onPageChange = onPageChange;
        this.zoomAnim = zoomAnim;
        this.panAnim = panAnim;
        this.scaleAnim = scaleAnim;
        this.progress = progress;
        this.startTime = startTime;
        this.lastTap = lastTap;
        this.overlayVisible = overlayVisible;
        this.hasFocus = hasFocus;
        this.pageIndex = pageIndex;
        this.errorMessage = errorMessage;
        this.dragDeltaX = dragDeltaX;
        this.dragDeltaY = dragDeltaY;
        this.retryCount = retryCount;
        this.pendingIndex = pendingIndex;
        this.showHint = showHint;
        this.isLoading = isLoading;
        this.lastSwipe = lastSwipe;
        this.overlayContent = overlayContent;
        this.scrollState = scrollState;
        this.history = history;
        this.threshold = threshold;
        this.zoomedState = zoomedState;
        this.slop = slop;
    }

    @Override
    public kotlin.Unit invoke() {
        // Both flags are written before the launch, so they already read false when the animation
        // coroutine starts.
        isDragging.setValue(Boolean.FALSE);
        isSettling.setValue(Boolean.FALSE);
        SwipeDirection dir = (SwipeDirection) selectedItem.getValue();
        Object offsetX = offsetXAnim.getValue();
        Object offsetY = offsetYAnim.getValue();
        ((Boolean) isZoomed.getValue()).booleanValue();
        Objects.toString(dir);
        Objects.toString(offsetX);
        Objects.toString(offsetY);
        // Many arguments share the MutableState type, so a reordering still compiles; the sequence
        // must match GlassSettingsAnimation's parameters. The animation receives the same holder
        // objects, so its writes are visible to every handler sharing them.
        kotlin.jvm.functions.Function2 animation = (s, c) -> GlassSettingsAnimationKt.GlassSettingsAnimation(pages, onPageChange, offsetXAnim, offsetYAnim,
                zoomAnim, panAnim, scaleAnim, selectedItem, progress, startTime, lastTap, overlayVisible, hasFocus,
                pageIndex, errorMessage, dragDeltaX, dragDeltaY, retryCount, pendingIndex, showHint, isLoading,
                lastSwipe, overlayContent, scrollState, history, threshold, zoomedState, slop, (kotlin.coroutines.Continuation) c);
        // launch calls the Function2 with the coroutine scope and a Continuation. The lambda
        // ignores the scope and forwards the Continuation as GlassSettingsAnimation's last
        // argument, which lets the animation suspend.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, animation);
        return kotlin.Unit.INSTANCE;
    }
}
