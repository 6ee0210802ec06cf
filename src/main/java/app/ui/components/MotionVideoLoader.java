/*
 * Loads the video part of a motion photo into a MediaPlayer and starts preparing it. When a
 * surface is available, each run resets the player, marks it unprepared and closes the previous
 * range data source. It then opens a new UriMediaDataSource over the video start and length of the
 * photo and, if that source opened, configures the player and calls prepareAsync. The prepared
 * flag and the current data source are shared state, so a later run can close the source this one
 * opened. Without a surface nothing is done.
 */
package app.ui.components;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import androidx.compose.runtime.MutableState;

import com.drameza.v3.data.model.MotionPhotoInfo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineScope;

public final class MotionVideoLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediaPlayer $player;
    public final Context context;
    public final Uri $uri;
    public final MotionPhotoInfo $motionInfo;
    public final boolean $soundEnabled;
    public final int $volumePercent;
    public final MutableState<Surface> $surface$delegate;
    public final MutableState<Boolean> $playerPrepared$delegate;
    /**
     * Holds the data source last created, so it can be closed before a replacement is made; it is
     * replaced even when the new one fails to open.
     */
    public final MutableState<UriMediaDataSource> $rangeDataSource$delegate;
    public final boolean $loop;

    public MotionVideoLoader(MediaPlayer mediaPlayer, Context context2, Uri uri, MotionPhotoInfo motionPhotoInfo, boolean z, int i, MutableState<Surface> mutableState, MutableState<Boolean> mutableState2, MutableState<UriMediaDataSource> mutableState3, boolean z2, Continuation continuation) {
        super(2, continuation);
        this.$player = mediaPlayer;
        this.context = context2;
        this.$uri = uri;
        this.$motionInfo = motionPhotoInfo;
        this.$soundEnabled = z;
        this.$volumePercent = i;
        this.$surface$delegate = mutableState;
        this.$playerPrepared$delegate = mutableState2;
        this.$rangeDataSource$delegate = mutableState3;
        this.$loop = z2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState<Surface> mutableState = this.$surface$delegate;
        MutableState<Boolean> mutableState2 = this.$playerPrepared$delegate;
        return new MotionVideoLoader(this.$player, this.context, this.$uri, this.$motionInfo, this.$soundEnabled, this.$volumePercent, mutableState, mutableState2, this.$rangeDataSource$delegate, this.$loop, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MotionVideoLoader motionVideoLoader = (MotionVideoLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        motionVideoLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Surface surface = this.$surface$delegate.getValue();
        if (surface != null) {
            MediaPlayer player = this.$player;
            // setDataSource is only allowed in the idle state, and reset returns the player there
            // whatever state an earlier run left it in.
            player.reset();
            MutableState<Boolean> mutableState = this.$playerPrepared$delegate;
            mutableState.setValue(Boolean.FALSE);
            MutableState<UriMediaDataSource> mutableState2 = this.$rangeDataSource$delegate;
            UriMediaDataSource currentRange = mutableState2.getValue();
            if (currentRange != null) {
                // Closed before the new source overwrites it in state, while the reference is
                // still reachable.
                currentRange.close();
            }
            MotionPhotoInfo info = this.$motionInfo;
            long videoStart = info.getVideoStart();
            long videoLength = info.getVideoLength();
            mutableState2.setValue(new UriMediaDataSource(this.context, this.$uri, videoStart, videoLength));
            // If the new source is not open, the run ends with the player reset and the prepared
            // flag false.
            UriMediaDataSource newRange = mutableState2.getValue();
            // Only hand the range to the player once it has been opened successfully
            if (newRange != null && newRange.isOpen()) {
                player.setDataSource(newRange);
                player.setSurface(surface);
                player.setLooping(true);
                float volume;
                if (this.$soundEnabled) {
                    // The percent is clamped to 0..100 and scaled: 40 gives 0.4, 150 gives 1.0 and
                    // -5 gives 0.0. With sound off the volume is 0 on both channels.
                    volume = RangesKt.coerceIn(this.$volumePercent, 0, 100) / 100.0f;
                } else {
                    volume = 0.0f;
                }
                player.setVolume(volume, volume);
                boolean z = this.$loop;
                // The listener receives the prepared flag state and the loop value. prepareAsync
                // returns at once and reports its outcome through these two listeners, so they
                // must be set before it.
                player.setOnPreparedListener(new OnPreparedPlayListener(mutableState, z));
                player.setOnErrorListener(new MediaPlayerErrorListener());
                player.prepareAsync();
            }
        }
        return Unit.INSTANCE;
    }
}
