/*
 * Suspend lambda of two arguments. invoke builds a fresh copy through create, which stores the
 * receiving scope in L$0, and then runs invokeSuspend on that copy. invokeSuspend launches three
 * sibling child coroutines in that scope and returns Unit at once without suspending, so the three
 * animations run at the same time and the caller does not wait for any of them.
 */
package app.ui.components;

import androidx.compose.animation.core.Animatable;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Coroutine body that starts three spring animations at once: the scale back to 1 and the two
 * offsets back to 0.
 */
public final class AnimateSlidesContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Animated by AnimateSpringScale in its own child coroutine.
     */
    public final Animatable $scaleAnimatable;
    /**
     * X offset, passed to its own AnimateToZeroSpring.
     */
    public final Animatable $offsetXAnimatable;
    public final Animatable $offsetYAnimatable;
    /**
     * Set only by create; invokeSuspend casts it back to CoroutineScope, so the body has to be
     * started through invoke or create, not through invokeSuspend alone.
     */
    public Object L$0;

    public AnimateSlidesContinuation(Animatable animatable, Animatable animatable2, Animatable animatable3, kotlin.coroutines.Continuation continuation) {
        // Arity 2 matches the scope-and-continuation shape that invoke expects.
        super(2, continuation);
        this.$scaleAnimatable = animatable;
        this.$offsetXAnimatable = animatable2;
        this.$offsetYAnimatable = animatable3;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each invocation gets its own instance that shares the same three animatables, so
        // concurrent runs drive the same animation state.
        AnimateSlidesContinuation animateSlidesContinuation = new AnimateSlidesContinuation(this.$scaleAnimatable, this.$offsetXAnimatable, this.$offsetYAnimatable, continuation);
        animateSlidesContinuation.L$0 = obj;
        return animateSlidesContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AnimateSlidesContinuation) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so nothing is launched in that
        // case.
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.L$0;
        // Launched without being awaited, so the offset launches below start without waiting for
        // the scale spring.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AnimateSpringScaleKt.AnimateSpringScale(this.$scaleAnimatable, (kotlin.coroutines.Continuation) continuation));
        // X and Y each get a separate child coroutine, so either offset can settle before or after
        // the other.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnimateToZeroSpring(this.$offsetXAnimatable, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnimateToZeroSpring(this.$offsetYAnimatable, null));
        // Returns before the children finish, because launch does not wait for them.
        return kotlin.Unit.INSTANCE;
    }
}
