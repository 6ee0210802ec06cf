/*
 * Sends the opposite of one album's captured visibility flag to onToggle, after a light vibration.
 */
package app.ui.screens2;

import android.content.Context;

import com.drameza.v3.data.model.Album;

import app.permissions.VibrationHelper;

/**
 * Po vibracii posle ID albumu a opacnu hodnotu [visible] cez [onToggle].
 */
public final class AlbumVisibilityAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final Context context;
    public final kotlin.jvm.functions.Function2 onToggle;
    public final Album album;
    public final boolean visible;

    public AlbumVisibilityAction(Context context, kotlin.jvm.functions.Function2 onToggle, Album album, boolean visible) {
        this.context = context;
        this.onToggle = onToggle;
        this.album = album;
        this.visible = visible;
    }

    @Override
    public final kotlin.Unit invoke() {
        VibrationHelper.vibrateLight(this.context, false);
        // visible is final, so every call sends the same value: an instance built with true always
        // sends false, even on repeated taps.
        this.onToggle.invoke(this.album.getId(), Boolean.valueOf(!this.visible));
        return kotlin.Unit.INSTANCE;
    }
}
