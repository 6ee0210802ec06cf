/*
 * Click handler for one image. When the boolean in toString is true, it toggles the image's id in
 * a Set held by toFingerprint; otherwise it stores a ViewerState built from the image's position
 * in the list. minLength picks the direction of the toggle: true removes the id, false adds it and
 * also gives a light vibration.
 */
package app.ui.screens2;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import app.permissions.VibrationHelper;

import com.drameza.v3.data.model.ImageFile;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ImageSelectAction implements Function0<Unit> {
    public final List calendar;
    public final ImageFile input;
    public final Context length;
    public final MutableState maxLength;
    public final boolean minLength;
    public final MutableState toFingerprint;
    public final MutableState toString;

    public ImageSelectAction(boolean minLength, Context context, ImageFile imageFile, List list, MutableState mutableState, MutableState mutableState2, MutableState mutableState3) {
        this.minLength = minLength;
        this.length = context;
        this.input = imageFile;
        this.calendar = list;
        this.toString = mutableState;
        this.toFingerprint = mutableState2;
        this.maxLength = mutableState3;
    }

    @Override
    public Unit invoke() {
        MutableState mutableState = this.toString;
        if (((Boolean) mutableState.getValue()).booleanValue()) {
            boolean z = this.minLength;
            // Vibrates only when minLength is false, which is the branch that uses kotlin.collections.SetsKt.y.
            if (!z) {
                VibrationHelper.vibrateLight(this.length, false);
            }
            MutableState mutableState2 = this.toFingerprint;
            // plus and minus return a new Set, so the state receives a fresh value instead of a
            // changed one; adding an id already present or removing one that is absent leaves the
            // contents as they were.
            mutableState2.setValue(z ? kotlin.collections.SetsKt.minus((Set) mutableState2.getValue(), Long.valueOf(this.input.getId())) : kotlin.collections.SetsKt.plus((Set) mutableState2.getValue(), Long.valueOf(this.input.getId())));
        } else {
            // indexOf returns -1 when input is not in calendar, and that value is passed to
            // ViewerState as is.
            this.maxLength.setValue(new ViewerState(this.calendar.indexOf(this.input)));
        }
        return Unit.INSTANCE;
    }
}
