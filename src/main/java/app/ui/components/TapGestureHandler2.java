/*
 * Handles a tap that toggles image zoom. Each call takes the tap position, picks a target scale of
 * 1 or 3 from the current scale, and launches one animation job in the given scope. That job is a
 * reset sequence when the container has no measured size, a zoom-out job when the target is 1, or
 * a zoom-in job whose offset is computed from the tap, the container center and $pivot. Variant 0
 * and any other variant compute the same values and differ only in the job classes they launch for
 * zoom-out and zoom-in.
 */
package app.ui.components;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.util.InlineClassHelperKt;
import app.ui.ComposeBridge;
import androidx.compose.ui.geometry.Size;

import app.ui.screens2.AlbumToolbar;
import app.ui.screens2.AnimatableSuspendAction;
import app.ui.screens2.AnimationEffect;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class TapGestureHandler2 implements Function1 {
    /**
     * 0 selects AnimateSlidesContinuation and GlassAnimationJob; any other value selects
     * AnimatableSuspendAction and AnimationEffect.
     */
    public final int $variant;
    public final float $currentScale;
    public final CoroutineScope $scope;
    /**
     * A packed Offset added to the shift computed from the tap; its x and y are read with
     * unpackFloat1 and unpackFloat2.
     */
    public final long $pivot;
    public final MutableState<Size> $containerSize$delegate;
    public final Animatable $scaleAnim;
    public final Animatable $offsetAnimX;
    public final Animatable $offsetAnimY;

    public TapGestureHandler2(float f, CoroutineScope coroutineScope, long j, MutableState<Size> mutableState, Animatable animatable, Animatable animatable2, Animatable animatable3, int i) {
        this.$variant = i;
        this.$currentScale = f;
        this.$scope = coroutineScope;
        this.$pivot = j;
        this.$containerSize$delegate = mutableState;
        this.$scaleAnim = animatable;
        this.$offsetAnimX = animatable2;
        this.$offsetAnimY = animatable3;
    }

    @Override
    public final Object invoke(Object obj) {
        Animatable animatable;
        Animatable animatable2;
        Animatable animatable3;
        CoroutineScope coroutineScope;
        switch (this.$variant) {
            case 0: {
                long j = ComposeBridge.unboxOffset(obj);
                // Example: a current scale of 1.0 gives target 3 and 2.5 gives target 1; any scale
                // at or below 1.2 counts as unzoomed.
                float f = this.$currentScale;
                // Toggle between the original size and a 3x zoom
                float value = f > 1.2f ? 1.0f : 3.0f;
                float width = InlineClassHelperKt.unpackFloat1(ComposeBridge.unboxSize(this.$containerSize$delegate.getValue()));
                animatable = this.$scaleAnim;
                animatable2 = this.$offsetAnimX;
                animatable3 = this.$offsetAnimY;
                coroutineScope = this.$scope;
                // A width or height of 0 or less means the container is not measured. The reset
                // sequence then gets the target scale but no offset derived from the tap.
                if (width <= 0.0f || InlineClassHelperKt.unpackFloat2(ComposeBridge.unboxSize(this.$containerSize$delegate.getValue())) <= 0.0f) {
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SpringResetSequence(animatable, value, animatable2, animatable3));
                } else if (value <= 1.0f) {
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnimateSlidesContinuation(animatable, animatable2, animatable3, null));
                } else {
                    // The container center, the point the tap distance is measured from.
                    long jOffset = OffsetKt.Offset(InlineClassHelperKt.unpackFloat1(ComposeBridge.unboxSize(this.$containerSize$delegate.getValue())) / 2.0f, InlineClassHelperKt.unpackFloat2(ComposeBridge.unboxSize(this.$containerSize$delegate.getValue())) / 2.0f);
                    // Each axis takes the tap's distance from the center times 1 minus target over
                    // current scale. Example: container 1000 by 2000, tap at 800, 1000, scale 1
                    // going to 3: the factor is -2 and the shift is -600, 0.
                    long jTimes = OffsetKt.Offset((InlineClassHelperKt.unpackFloat1(j) - InlineClassHelperKt.unpackFloat1(jOffset)) * (1 - (value / f)), (InlineClassHelperKt.unpackFloat2(j) - InlineClassHelperKt.unpackFloat2(jOffset)) * (1 - (value / f)));
                    // The shift is added to $pivot and passed with the container size and target
                    // scale to ImageMenu.clampOffset, whose result is the offset the zoom-in job
                    // animates toward.
                    long targetOffset = ImageMenu.clampOffset(OffsetKt.Offset(InlineClassHelperKt.unpackFloat1(this.$pivot) + InlineClassHelperKt.unpackFloat1(jTimes), InlineClassHelperKt.unpackFloat2(this.$pivot) + InlineClassHelperKt.unpackFloat2(jTimes)), ComposeBridge.unboxSize(this.$containerSize$delegate.getValue()), value);
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GlassAnimationJob(value, targetOffset, animatable, animatable2, animatable3, null));
                }
                return Unit.INSTANCE;
            }
            default: {
                long j2 = ComposeBridge.unboxOffset(obj);
                float f2 = this.$currentScale;
                float value2 = f2 > 1.2f ? 1.0f : 3.0f;
                float width2 = InlineClassHelperKt.unpackFloat1(ComposeBridge.unboxSize(this.$containerSize$delegate.getValue()));
                animatable = this.$scaleAnim;
                animatable2 = this.$offsetAnimX;
                animatable3 = this.$offsetAnimY;
                coroutineScope = this.$scope;
                if (width2 <= 0.0f || InlineClassHelperKt.unpackFloat2(ComposeBridge.unboxSize(this.$containerSize$delegate.getValue())) <= 0.0f) {
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SpringResetSequence(animatable, value2, animatable2, animatable3));
                } else if (value2 <= 1.0f) {
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnimatableSuspendAction(animatable, animatable2, animatable3, null));
                } else {
                    long jOffset2 = OffsetKt.Offset(InlineClassHelperKt.unpackFloat1(ComposeBridge.unboxSize(this.$containerSize$delegate.getValue())) / 2.0f, InlineClassHelperKt.unpackFloat2(ComposeBridge.unboxSize(this.$containerSize$delegate.getValue())) / 2.0f);
                    long jTimes2 = OffsetKt.Offset((InlineClassHelperKt.unpackFloat1(j2) - InlineClassHelperKt.unpackFloat1(jOffset2)) * (1 - (value2 / f2)), (InlineClassHelperKt.unpackFloat2(j2) - InlineClassHelperKt.unpackFloat2(jOffset2)) * (1 - (value2 / f2)));
                    long targetOffset2 = ImageMenu.clampOffset(OffsetKt.Offset(InlineClassHelperKt.unpackFloat1(this.$pivot) + InlineClassHelperKt.unpackFloat1(jTimes2), InlineClassHelperKt.unpackFloat2(this.$pivot) + InlineClassHelperKt.unpackFloat2(jTimes2)), ComposeBridge.unboxSize(this.$containerSize$delegate.getValue()), value2);
                    BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnimationEffect(value2, targetOffset2, animatable, animatable2, animatable3, null));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
