/*
 * Runs MainScreensKt.updateAlbumItems once with the captured State, AlbumCleanupEngine and
 * MutableState, then finishes without suspending. Any work or waiting happens inside
 * updateAlbumItems, not here.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.album.AlbumCleanupEngine;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.jvm.functions.Function2;

public final class RefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State $viewModel$delegate;
    public final AlbumCleanupEngine $callbacks;
    public final MutableState $stateD;

    /**
     * The three values are stored unchanged and passed to updateAlbumItems in this same order.
     */
    public RefreshJob(State state, AlbumCleanupEngine cleanupEngine, MutableState externalState, Continuation continuation) {
        super(2, continuation);
        this.$viewModel$delegate = state;
        this.$callbacks = cleanupEngine;
        this.$stateD = externalState;
    }

    @Override
    public final Continuation create(Object it, Continuation onCleaned) {
        // The new instance shares the same State, engine and MutableState references with this
        // one; only the continuation differs.
        return new RefreshJob(this.$viewModel$delegate, this.$callbacks, this.$stateD, onCleaned);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RefreshJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // On a failure result the exception is rethrown, and updateAlbumItems is not called.
        ResultKt.throwOnFailure(obj);
        app.ui.MainScreensKt.updateAlbumItems(this.$viewModel$delegate, this.$callbacks, this.$stateD);
        return Unit.INSTANCE;
    }
}
