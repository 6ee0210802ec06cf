/*
 * Re-runs ModeComposables.modeChip with the index, the two colors and the selection callback
 * stored at construction, for a given Composer.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ModeChipComposable implements kotlin.jvm.functions.Function2 {
    public final int index;
    public final long colorA;
    public final long colorB;
    public final kotlin.jvm.functions.Function0 onSelect;
    public final int flags;

    public ModeChipComposable(int index, long colorA, long colorB, kotlin.jvm.functions.Function0 onSelect, int flags) {
        this.index = index;
        this.colorA = colorA;
        this.colorB = colorB;
        this.onSelect = onSelect;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The Int argument is unboxed only to check its type. The captured flags get the force bit
        // through | 1 before updateChangedFlags rewrites them for this call.
        ModeComposables.modeChip(this.index, this.colorA, this.colorB, this.onSelect, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
