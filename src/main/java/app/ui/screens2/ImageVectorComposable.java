package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for Buttons.ImageVectorButton. It holds all twelve arguments so that a
 * recomposition redraws with the same values.
 */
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
    public final Long timestamp;
    public final long weight;

    public ImageVectorComposable(ImageVector imageVector, String str, String str2, Long l, String str3, long j, long j2, long j3, long j4, Modifier modifier, int i, int i2) {
        this.name = imageVector;
        this.callback = str;
        this.delegate = str2;
        // timestamp is a boxed Long and may be null. It is forwarded without unboxing.
        this.timestamp = l;
        this.obj = str3;
        this.children = j;
        this.other = j2;
        this.size = j3;
        this.weight = j4;
        this.start = modifier;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        // changedFlags gets its low bit set through updateChangedFlags. defaultFlags is passed
        // unchanged as the last argument.
        Buttons.ImageVectorButton(this.name, this.callback, this.delegate, this.timestamp, this.obj, this.children, this.other, this.size, this.weight, this.start, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), 0, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
