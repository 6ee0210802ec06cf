/*
 * Function2 over Composer that replays a stored call to PagerContentKt.IconButton with the
 * ImageVector, string, size, Modifier and boolean it captured.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconRenderer implements Function2<Composer, Integer, Unit> {
    public final boolean changed;
    public final int changedFlags;
    public final ImageVector draw;
    public final Modifier modifier;
    public final String raw;
    public final long size;
    public final int start;

    public IconRenderer(ImageVector imageVector, String str, long j, Modifier modifier, boolean z, int i, int i2) {
        this.draw = imageVector;
        this.raw = str;
        this.size = j;
        this.modifier = modifier;
        this.changed = z;
        this.changedFlags = i;
        this.start = i2;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        // Only changedFlags gets its low bit set and goes through updateChangedFlags; start is
        // passed unchanged as the last argument, and the Integer argument is ignored.
        PagerContentKt.IconButton(this.draw, this.raw, this.size, this.modifier, this.changed, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.start);
        return Unit.INSTANCE;
    }
}
