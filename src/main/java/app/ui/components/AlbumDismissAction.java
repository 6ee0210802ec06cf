/*
 * Zero-argument action that gives a light vibration through VibrationHelper and then passes the
 * stored Album to the callback, returning Unit so it can be used wherever a Kotlin Function0 is
 * expected.
 */
package app.ui.components;

import android.content.Context;

import com.drameza.v3.data.model.Album;

import app.permissions.VibrationHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Action yang meneruskan Album ke callback dengan haptic feedback.
 */
public final class AlbumDismissAction implements Function0 {
    /**
     * Chooses a switch branch in invoke; every value, 0 or not, runs the same
     * vibrate-then-callback steps.
     */
    public final int variant;
    public final Context context;
    public final Function1 callback;
    public final Album album;

    public AlbumDismissAction(Context context, Function1 callback, Album album, int variant) {
        this.variant = variant;
        this.context = context;
        this.callback = callback;
        this.album = album;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0: {
                VibrationHelper.vibrateLight(this.context, false);
                this.callback.invoke(this.album);
                return Unit.INSTANCE;
            }
            default: {
                VibrationHelper.vibrateLight(this.context, false);
                this.callback.invoke(this.album);
                return Unit.INSTANCE;
            }
        }
    }

}
