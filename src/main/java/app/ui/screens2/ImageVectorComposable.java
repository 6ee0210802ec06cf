/*
 * Function2 over Composer that stores ten arguments plus two flag values and replays them into
 * Buttons.ImageVectorButton each time the Compose runtime invokes it.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImageVectorComposable implements Function2<Composer, Integer, Unit> {
    public final String callback;
    public final int changedFlags;
    public final long children;
    public final int defaultFlags;
    public final String delegate;
    public final ImageVector name;
    public final String obj;
    public final long other;
    public final long size;
    public final Modifier start;
    /**
     * A boxed Long, so unlike the primitive long fields it can hold null.
     */
    public final Long timestamp;
    public final long weight;

    public ImageVectorComposable(ImageVector imageVector, String callback, String delegate, Long timestamp, String obj, long children, long other, long size, long weight, Modifier modifier, int changedFlags, int defaultFlags) {
        this.name = imageVector;
        this.callback = callback;
        this.delegate = delegate;
        this.timestamp = timestamp;
        this.obj = obj;
        this.children = children;
        this.other = other;
        this.size = size;
        this.weight = weight;
        this.start = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        // Arguments follow constructor order; changedFlags gets its low bit set and goes through
        // updateChangedFlags, and then a literal 0 and defaultFlags are passed unchanged. The
        // Integer argument is ignored.
        Buttons.ImageVectorButton(this.name, this.callback, this.delegate, this.timestamp, this.obj, this.children, this.other, this.size, this.weight, this.start, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
