/*
 * Starts or stops a MediaPlayer to match a requested playing value. Each run checks a state flag
 * first and does nothing while it is false. With the flag true, a request to play starts the
 * player only if it is not already playing. A request to stop pauses it if needed and rewinds to
 * the start.
 */
package app.ui.components;

import android.media.MediaPlayer;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PlaybackToggleJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $playing;
    public final MediaPlayer $newPlayer;
    public final MutableState<Boolean> $playState$delegate;

    public PlaybackToggleJob(boolean z, MediaPlayer mediaPlayer, MutableState<Boolean> mutableState, Continuation continuation) {
        super(2, continuation);
        this.$playing = z;
        this.$newPlayer = mediaPlayer;
        this.$playState$delegate = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlaybackToggleJob(this.$playing, this.$newPlayer, this.$playState$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PlaybackToggleJob playbackToggleJob = (PlaybackToggleJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        playbackToggleJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (this.$playState$delegate.getValue()) {
            if (this.$playing) {
                // The isPlaying checks avoid restarting a running player or pausing one that is
                // already stopped.
                if (!this.$newPlayer.isPlaying()) {
                    this.$newPlayer.start();
                }
            } else {
                if (this.$newPlayer.isPlaying()) {
                    this.$newPlayer.pause();
                }
                // The seek runs even when the player was already paused, so stopping always leaves
                // the position at 0 and the next start begins from the beginning.
                this.$newPlayer.seekTo(0);
            }
        }
        return Unit.INSTANCE;
    }
}
