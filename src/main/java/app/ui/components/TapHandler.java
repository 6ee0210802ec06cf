/*
 * Tap callback for an image that receives the tap Offset and picks one of three outcomes: swallow
 * the tap once when skipNextTap is set, launch AnimateSlidesContinuation on the scale and offsets
 * when zoomed in, or pass the tap to ImageMenu.handleTap. It shares the scale, offset and alpha
 * animatables and the state holders given at construction, reading skipNextTap and lastGestureTime
 * on each tap.
 */
package app.ui.components;

import android.os.SystemClock;

import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Menangani ketukan singkat pada gambar.
 */
public final class TapHandler implements Function1 {
    public final Animatable scale;
    public final MutableState skipNextTap;
    /**
     * Uptime in milliseconds of the last gesture; taps within 300 ms of it are ignored, so a tap
     * 250 ms or exactly 300 ms later does nothing, while one 301 ms later is handled.
     */
    public final MutableLongState lastGestureTime;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final Animatable offsetX;
    public final Animatable offsetY;
    public final MutableState visibleState;
    public final Animatable alpha;
    public final Function0 onTap;

    public TapHandler(Animatable scale, MutableState skipNextTap, MutableLongState lastGestureTime, kotlinx.coroutines.CoroutineScope scope, Animatable offsetX, Animatable offsetY, MutableState visibleState, Animatable alpha, Function0 onTap) {
        this.scale = scale;
        this.skipNextTap = skipNextTap;
        this.lastGestureTime = lastGestureTime;
        this.scope = scope;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.visibleState = visibleState;
        this.alpha = alpha;
        this.onTap = onTap;
    }

    @Override
    public final Object invoke(Object position) {
        Offset offset = (Offset)position;
        // A true skipNextTap consumes exactly one tap: it is cleared and nothing else runs, so the
        // next tap is handled normally.
        if (((Boolean)this.skipNextTap.getValue()).booleanValue()) {
            this.skipNextTap.setValue(Boolean.FALSE);
        } else if (SystemClock.uptimeMillis() - this.lastGestureTime.getLongValue() > 300L) {
            // Ketukan diabaikan bila terlalu dekat dengan gestur sebelumnya
            if (((Number)this.scale.getTargetValue()).floatValue() > 1.05F) {
                // Reads targetValue rather than the current value, so a tap during a zoom
                // animation is judged by where the scale is heading. Example: a target of 1.1
                // launches AnimateSlidesContinuation, while 1.05 or less goes to handleTap.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AnimateSlidesContinuation(this.scale, this.offsetX, this.offsetY, null));
            } else {
                // handleTap receives the scope, the visibility state, all four animatables and
                // onTap.
                ImageMenu.handleTap(this.scope, this.visibleState, this.scale, this.offsetX, this.offsetY, this.alpha, this.onTap);
            }
        }

        return Unit.INSTANCE;
    }

}
