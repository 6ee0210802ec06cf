/*
 * One no-argument click action whose behavior is picked by variant, with the four Object fields
 * cast to whatever that variant needs. Variant 0 delegates to AlbumCard.animateReset, and 1 copies
 * a stored offset into two float states and clears a flag. Variant 2 toggles smart sorting and
 * saves it, and 3 lowers one flag, stores an image and raises another. Variant 4 applies a
 * callback to an image and album and then clears both states. Any other value vibrates and
 * launches a float-sync coroutine.
 */
package app.ui.components;

import android.content.Context;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.util.InlineClassHelperKt;
import app.ui.ComposeBridge;
import androidx.compose.ui.geometry.Offset;

import com.drameza.v3.data.model.Album;
import com.drameza.v3.data.model.ImageFile;

import app.album.StorageScanController;
import app.permissions.VibrationHelper;
import app.settings.SettingsStore;
import app.ui.screens2.FloatStateSync;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ClickActionLambda implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final Object target;
    public final Object argument;
    public final Object extra;
    public final Object state;

    /**
     * Fixes variant to 2 and stores the context, settings store, change callback and boolean state
     * in the fields that case reads.
     */
    public ClickActionLambda(Context context, SettingsStore settings, kotlin.jvm.functions.Function0 onChanged, MutableState state) {
        this.variant = 2;
        this.target = context;
        this.argument = settings;
        this.extra = onChanged;
        this.state = state;
    }

    public ClickActionLambda(Object target, MutableState state, Object argument, Object extra, int variant) {
        this.variant = variant;
        this.target = target;
        this.state = state;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Takes state first and requires extra to be a MutableState; cases 1, 3 and 4 all call
     * setValue on extra.
     */
    public ClickActionLambda(Object state, Object target, Object argument, MutableState extra, int variant) {
        this.variant = variant;
        this.state = state;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                AlbumCard.animateReset((kotlinx.coroutines.CoroutineScope) target, (MutableState) state, (Animatable) argument, (kotlin.jvm.functions.Function0) extra);
                break;
            case 1:
                // The boxed Offset held in state is unpacked twice: unpackFloat1 gives the x value
                // written to target, and unpackFloat2 gives the y value written to argument.
                float x = InlineClassHelperKt.unpackFloat1(ComposeBridge.unboxOffset(((MutableState) state).getValue()));
                ((MutableFloatState) target).setFloatValue(x);
                float y = InlineClassHelperKt.unpackFloat2(ComposeBridge.unboxOffset(((MutableState) state).getValue()));
                ((MutableFloatState) argument).setFloatValue(y);
                ((MutableState) extra).setValue(Boolean.FALSE);
                break;
            case 2:
                VibrationHelper.vibrateLight((Context) target, false);
                ((MutableState) state).setValue(!((Boolean) ((MutableState) state).getValue()));
                boolean enabled = (Boolean) ((MutableState) state).getValue();
                ((SettingsStore) argument).prefs.edit().putBoolean("smart_sort_enabled", enabled).apply();
                ((kotlin.jvm.functions.Function0) extra).invoke();
                break;
            case 3:
                ((MutableState) state).setValue(Boolean.FALSE);
                ((MutableState) argument).setValue((ImageFile) target);
                ((MutableState) extra).setValue(Boolean.TRUE);
                break;
            case 4:
                Album currentAlbum = (Album) ((MutableState) state).getValue();
                // The callback runs only when both the album held in state and the target image
                // are non-null. Both states are still cleared either way, so a missing value still
                // ends the pending action.
                if (currentAlbum != null && ((ImageFile) target) != null) {
                    ((kotlin.jvm.functions.Function2) argument).invoke((ImageFile) target, currentAlbum);
                }
                ((MutableState) extra).setValue(null);
                ((MutableState) state).setValue(null);
                break;
            default:
                // Here state holds the Context and target the coroutine scope, a different layout
                // from variant 2. The launched coroutine runs syncFloat on the scan controller and
                // float state, and invoke does not wait for it.
                VibrationHelper.vibrateMedium((Context) state);
                BuildersKt.launch((kotlinx.coroutines.CoroutineScope) target, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> FloatStateSync.INSTANCE.syncFloat((StorageScanController) argument, (MutableFloatState) extra, (kotlin.coroutines.Continuation) continuation));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
