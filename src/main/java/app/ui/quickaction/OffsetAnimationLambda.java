/*
 * Coroutine body that places a point given as fractions of the screen. It scales fractionX and
 * fractionY by the SafeArea screen size, clamps each coordinate into the area's bounds and writes
 * the results to the two float states. create copies the captured values into a new instance bound
 * to a continuation, and invoke runs invokeSuspend on that copy at once. The body never suspends,
 * so both states are set before invoke returns.
 */
package app.ui.quickaction;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.util.InlineClassHelperKt;
import androidx.compose.ui.geometry.OffsetKt;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class OffsetAnimationLambda extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final SafeArea safeArea;
    public final float fractionX;
    public final float fractionY;
    public final MutableFloatState offsetX;
    public final MutableFloatState offsetY;

    public OffsetAnimationLambda(SafeArea safeArea, float f, float f2, MutableFloatState mutableFloatState, MutableFloatState mutableFloatState2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.safeArea = safeArea;
        this.fractionX = f;
        this.fractionY = f2;
        this.offsetX = mutableFloatState;
        this.offsetY = mutableFloatState2;
    }

    /**
     * The scope argument is ignored. Each call returns a fresh instance carrying the same captured
     * values, so the same lambda can be started more than once.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        SafeArea safeArea = this.safeArea;
        float f = this.fractionX;
        float f2 = this.fractionY;
        MutableFloatState mutableFloatState = this.offsetX;
        MutableFloatState mutableFloatState2 = this.offsetY;
        return new OffsetAnimationLambda(safeArea, f, f2, mutableFloatState, mutableFloatState2, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OffsetAnimationLambda offsetAnimationLambda = (OffsetAnimationLambda) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        offsetAnimationLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        kotlin.ResultKt.throwOnFailure(obj);
        SafeArea safeArea = this.safeArea;
        float f = safeArea.screenWidth;
        // Example: with screenWidth 1080, fractionX 0.95 gives 1026, which the clamp cuts to 900
        // when maxX is 900. Fraction 0.5 gives 540, which passes unchanged when minX is 40.
        float f2 = this.fractionX * f;
        float f3 = safeArea.screenHeight;
        float f4 = this.fractionY * f3;
        // clamp the requested position into the safe area
        long jOffset = OffsetKt.Offset(kotlin.ranges.RangesKt.coerceIn(f2, safeArea.minX, safeArea.maxX), kotlin.ranges.RangesKt.coerceIn(f4, safeArea.minY, safeArea.maxY));
        // Offset packs x and y into one long; unpackFloat1 gives x and unpackFloat2 gives y.
        float fX = InlineClassHelperKt.unpackFloat1(jOffset);
        MutableFloatState mutableFloatState = this.offsetX;
        mutableFloatState.setFloatValue(fX);
        float fY = InlineClassHelperKt.unpackFloat2(jOffset);
        this.offsetY.setFloatValue(fY);
        return Unit.INSTANCE;
    }
}
