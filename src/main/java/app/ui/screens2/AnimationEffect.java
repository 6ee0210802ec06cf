package app.ui.screens2;

import androidx.compose.animation.core.Animatable;

/**
 * Starts three animations in the given scope: offset toward startOffset, and alpha and scale each
 * over duration.
 */
public final class AnimationEffect extends p0.i_2 implements w0.e_2 {
    public final Animatable offsetAnimatable;
    public final float startOffset;
    public final Animatable alphaAnimatable;
    public final long duration;
    public final Animatable scaleAnimatable;

    public Object scope;

    public AnimationEffect(
            final float startOffset,
            final long duration,
            final Animatable offsetAnimatable,
            final Animatable alphaAnimatable,
            final Animatable scaleAnimatable,
            final n0.c_2 continuation) {
        // Constructor parameters run startOffset, duration, offset, alpha, scale. This differs
        // from the field order.
        super(2, continuation);
        this.offsetAnimatable = offsetAnimatable;
        this.startOffset = startOffset;
        this.alphaAnimatable = alphaAnimatable;
        this.duration = duration;
        this.scaleAnimatable = scaleAnimatable;
    }

    @Override
    public final n0.c_2 create(final Object obj, final n0.c_2 continuation) {
        final long j = duration;
        final Animatable animatable = scaleAnimatable;
        final Animatable animatable2 = offsetAnimatable;
        // Arguments follow the constructor order, not the field order, so offset, alpha and scale
        // must not be swapped.
        final AnimationEffect effect = new AnimationEffect(
                startOffset,
                j,
                animatable2,
                alphaAnimatable,
                animatable,
                continuation);
        effect.scope = obj;
        return effect;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj1) {
        // Builds a new instance per call, so runs never share the stored scope.
        return ((AnimationEffect) create((F0.D_2) obj, (n0.c_2) obj1)).invokeSuspend(j0.n_2.a);
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final F0.D_2 coroutineScope = (F0.D_2) scope;
        final o0.a coroutineSingletons = o0.a.COROUTINE_SUSPENDED;
        a1.c_2.s(obj);
        // run the three animations side by side
        F0.G_2.u(coroutineScope, null, new SpringAnimateCoroutine(
                offsetAnimatable,
                startOffset,
                null), 3);
        // Alpha and scale share the same duration, while the offset animation gets none.
        final long j = duration;
        F0.G_2.u(coroutineScope, null, new AnimateOffsetXCoroutine(alphaAnimatable, j, null), 3);
        F0.G_2.u(coroutineScope, null, new AnimateOffsetYCoroutine(scaleAnimatable, j, null), 3);
        // Returns right after starting the three animations, so this step finishes without waiting
        // for any of them.
        return j0.n_2.a;
    }
}
