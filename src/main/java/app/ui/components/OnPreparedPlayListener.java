/*
 * Marks a MediaPlayer as prepared in Compose state, and starts playback only when startOnPrepared
 * is set.
 */
package app.ui.components;

import android.media.MediaPlayer;

import androidx.compose.runtime.MutableState;

public final class OnPreparedPlayListener implements MediaPlayer.OnPreparedListener {
    public final boolean startOnPrepared;
    public final MutableState preparedState;

    public OnPreparedPlayListener(MutableState preparedState, boolean startOnPrepared) {
        this.startOnPrepared = startOnPrepared;
        this.preparedState = preparedState;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        Boolean bool = Boolean.TRUE;
        // The state is set before start, so it becomes true even when playback is not started.
        this.preparedState.setValue(bool);
        if (this.startOnPrepared) {
            mp.start();
        }
    }
}
