/*
 * Marks every MediaPlayer error as handled, so the completion listener is not called afterwards.
 */
package app.ui.components;

import android.media.MediaPlayer;

public final class MediaPlayerErrorListener implements MediaPlayer.OnErrorListener {

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }
}
