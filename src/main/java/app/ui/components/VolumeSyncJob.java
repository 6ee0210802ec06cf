/*
 * Applies the sound setting and volume percent to a MediaPlayer while a playing flag is true. The
 * percent is clamped to 0..100 and divided by 100, giving the same level on both channels, and
 * sound off means 0. When the flag is false the player is not touched.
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
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

public final class VolumeSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $soundEnabled;
    public final int $volumePercent;
    public final MediaPlayer $player;
    public final MutableState<Boolean> $playing$delegate;

    public VolumeSyncJob(boolean z, int i, MediaPlayer mediaPlayer, MutableState<Boolean> mutableState, Continuation continuation) {
        super(2, continuation);
        this.$soundEnabled = z;
        this.$volumePercent = i;
        this.$player = mediaPlayer;
        this.$playing$delegate = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new VolumeSyncJob(this.$soundEnabled, this.$volumePercent, this.$player, this.$playing$delegate, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        VolumeSyncJob volumeSyncJob = (VolumeSyncJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        volumeSyncJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (this.$playing$delegate.getValue()) {
            // Example: 75 gives 0.75, 250 gives 1.0 and -10 gives 0.0; with sound off the percent
            // is ignored.
            float videoVolume = this.$soundEnabled ? ((float) RangesKt.coerceIn(this.$volumePercent, 0, 100)) / 100.0f : 0.0f;
            this.$player.setVolume(videoVolume, videoVolume);
        }
        return Unit.INSTANCE;
    }
}
