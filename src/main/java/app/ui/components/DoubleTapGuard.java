/*
 * Handles a single tap on an image that may be zoomed. If the skip flag is set, the tap is ignored
 * once. A tap within 300 ms of the last recorded gesture is also ignored. Otherwise a zoomed
 * image, meaning target scale above 1.05, gets a reset job launched in the given scope, and an
 * unzoomed one runs the tap callback. The two variants behave the same and differ only in the
 * reset job class they launch.
 */
package app.ui.components;

import android.os.SystemClock;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import app.ui.screens2.AnimatableSuspendAction;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class DoubleTapGuard implements Function1 {
    /**
     * Selects the branch in invoke: 0 launches AnimateSlidesContinuation, and any other value
     * launches AnimatableSuspendAction.
     */
    public final int $variant;
    public final Animatable $scaleAnim;
    public final Function0 $onTap;
    public final MutableState<Boolean> $skipNextTap$delegate;
    public final MutableLongState $lastGestureTime$delegate;
    public final CoroutineScope $scope;
    public final Animatable $offsetAnimX;
    public final Animatable $offsetAnimY;

    public DoubleTapGuard(Animatable animatable, Function0 function0, MutableState<Boolean> mutableState, MutableLongState mutableLongState, CoroutineScope coroutineScope, Animatable animatable2, Animatable animatable3, int i) {
        this.$variant = i;
        this.$scaleAnim = animatable;
        this.$onTap = function0;
        this.$skipNextTap$delegate = mutableState;
        this.$lastGestureTime$delegate = mutableLongState;
        this.$scope = coroutineScope;
        this.$offsetAnimX = animatable2;
        this.$offsetAnimY = animatable3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$variant) {
            case 0: {
                // The skip flag swallows exactly one tap and is cleared here, so the next tap is
                // evaluated normally.
                if (this.$skipNextTap$delegate.getValue()) {
                    this.$skipNextTap$delegate.setValue(Boolean.FALSE);
                } else if (SystemClock.uptimeMillis() - this.$lastGestureTime$delegate.getLongValue() > 300L) {
                    // The target value is read rather than the current one, so an image that is
                    // still animating toward a zoom counts as zoomed.
                    Animatable animatable = this.$scaleAnim;
                    // A tap on a zoomed image resets the zoom instead of triggering the tap action
                    if (((Number) animatable.getTargetValue()).floatValue() > 1.05f) {
                        BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnimateSlidesContinuation(animatable, this.$offsetAnimX, this.$offsetAnimY, null));
                    } else {
                        this.$onTap.invoke();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                if (this.$skipNextTap$delegate.getValue()) {
                    this.$skipNextTap$delegate.setValue(Boolean.FALSE);
                } else if (SystemClock.uptimeMillis() - this.$lastGestureTime$delegate.getLongValue() > 300L) {
                    Animatable animatable2 = this.$scaleAnim;
                    if (((Number) animatable2.getTargetValue()).floatValue() > 1.05f) {
                        BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnimatableSuspendAction(animatable2, this.$offsetAnimX, this.$offsetAnimY, null));
                    } else {
                        this.$onTap.invoke();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
