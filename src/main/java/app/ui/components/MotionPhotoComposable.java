/*
 * Keeps the arguments of one MotionPhotoPlayer.play call for a Compose restart. Given a Composer,
 * it repeats the call with the same uri, info, modifier, flags and int.
 */
package app.ui.components;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.drameza.v3.data.model.MotionPhotoInfo;

public final class MotionPhotoComposable implements kotlin.jvm.functions.Function2 {
    public final Uri uri;
    public final MotionPhotoInfo motionPhotoInfo;
    public final Modifier modifier;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final int intArgument;
    public final int changed;

    public MotionPhotoComposable(Uri uri, MotionPhotoInfo motionPhotoInfo, Modifier modifier, boolean firstFlag, boolean secondFlag, int intArgument, int changed) {
        this.uri = uri;
        this.motionPhotoInfo = motionPhotoInfo;
        this.modifier = modifier;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.intArgument = intArgument;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The stored mask gets its lowest bit, the force bit, set and then goes through
        // updateChangedFlags, so play recomposes instead of skipping on unchanged arguments. The
        // second Function2 argument is not read.
        MotionPhotoPlayer.play(uri, motionPhotoInfo, modifier, firstFlag, secondFlag, intArgument, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
