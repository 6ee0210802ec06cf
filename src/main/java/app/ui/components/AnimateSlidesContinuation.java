package app.ui.components;

import androidx.compose.animation.core.Animatable;

/**
 * Coroutine body that starts three spring animations at once, one each on the offset, scale and
 * zoom Animatables.
 */
public final class AnimateSlidesContinuation extends p0.i_2 implements w0.e_2 {
    public final Animatable $offsetAnimatable;
    public final Animatable $scaleAnimatable;
    public final Animatable $zoomAnimatable;
    public Object L$0;

    public AnimateSlidesContinuation(Animatable animatable, Animatable animatable2, Animatable animatable3, n0.c_2 continuation) {
        super(2, continuation);
        this.$offsetAnimatable = animatable;
        this.$scaleAnimatable = animatable2;
        this.$zoomAnimatable = animatable3;
    }

    @Override
    public final n0.c_2 create(Object obj, n0.c_2 continuation) {
        AnimateSlidesContinuation animateSlidesContinuation = new AnimateSlidesContinuation(this.$offsetAnimatable, this.$scaleAnimatable, this.$zoomAnimatable, continuation);
        // L$0 holds the scope passed to create. invokeSuspend reads it back as the parent for the
        // three launches.
        animateSlidesContinuation.L$0 = obj;
        return animateSlidesContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AnimateSlidesContinuation) create((F0.D_2) obj, (n0.c_2) obj2)).invokeSuspend(j0.n_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o0.a coroutineSingletons = o0.a.COROUTINE_SUSPENDED;
        a1.c_2.s(obj);
        F0.D_2 coroutineScope = (F0.D_2) this.L$0;
        // The three animations run side by side. This body returns without waiting for any of them
        // to finish.
        F0.G_2.u(coroutineScope, null, new AnimateSpringScale(this.$offsetAnimatable, null), 3);
        F0.G_2.u(coroutineScope, null, new AnimateToZeroSpring(this.$scaleAnimatable, null), 3);
        F0.G_2.u(coroutineScope, null, new SpringAnimationJob(this.$zoomAnimatable, null), 3);
        return j0.n_2.a;
    }
}
