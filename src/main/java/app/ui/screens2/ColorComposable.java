/*
 * Function2 over Composer that replays a stored call to ModeComposables.ColorOption each time the
 * Compose runtime invokes it.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ColorComposable implements Function2<Composer, Integer, Unit> {
    public final int flags;
    public final long key;
    public final boolean name;
    public final long start;
    public final Function0 update;
    public final long value;

    public ColorComposable(boolean z, long j, long j2, long j3, Function0 action, int i) {
        this.name = z;
        this.value = j;
        this.key = j2;
        this.start = j3;
        this.update = action;
        this.flags = i;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        // Passes the stored values in constructor order: name, value, key, start, update. The
        // Integer argument is ignored, and flags gets its low bit set before updateChangedFlags.
        ModeComposables.ColorOption(this.name, this.value, this.key, this.start, this.update, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
