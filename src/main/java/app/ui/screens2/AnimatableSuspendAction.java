/*
 * Coroutine body that starts three spring animations together on a given CoroutineScope, one for
 * each Animatable it holds. invoke builds a fresh instance through create, stores the scope in L$0
 * and runs invokeSuspend. invokeSuspend launches AnimateToOneSpring on alphaAnim,
 * AnimateToZeroSpring on scaleAnim and ResetSpringAnimation on offsetAnim as sibling jobs. It
 * never suspends: it returns as soon as the three jobs are launched, and they then run as children
 * of that scope.
 */
package app.ui.screens2;

import androidx.compose.animation.core.Animatable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class AnimatableSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The CoroutineScope passed to invoke; invokeSuspend uses it as the parent for the jobs it
     * launches.
     */
    public Object L$0;
    public final Animatable alphaAnim;
    public final Animatable offsetAnim;
    public final Animatable scaleAnim;

    public AnimatableSuspendAction(Animatable animatable, Animatable animatable2, Animatable animatable3, Continuation continuation) {
        super(2, continuation);
        this.alphaAnim = animatable;
        this.scaleAnim = animatable2;
        this.offsetAnim = animatable3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body directly and returns Unit, which works because invokeSuspend never returns
        // COROUTINE_SUSPENDED.
        AnimatableSuspendAction animatableSuspendAction = (AnimatableSuspendAction) create((kotlinx.coroutines.CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        animatableSuspendAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The constructor takes alpha, scale, offset in that order; passing them in the same order
        // keeps each Animatable paired with its animation.
        AnimatableSuspendAction animatableSuspendAction = new AnimatableSuspendAction(this.alphaAnim, this.scaleAnim, this.offsetAnim, continuation);
        animatableSuspendAction.L$0 = obj;
        return animatableSuspendAction;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before anything is launched.
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.L$0;
        // launch does not wait for the job, so the three animations start together rather than one
        // after another.
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnimateToOneSpring(this.alphaAnim, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnimateToZeroSpring(this.scaleAnim, null));
        BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetSpringAnimation(this.offsetAnim, null));
        return Unit.INSTANCE;
    }
}
