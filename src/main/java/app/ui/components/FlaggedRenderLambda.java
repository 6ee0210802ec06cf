/*
 * Keeps a content callback, two long colour values, an enabled flag and changed bits, so a
 * recompose scope can repeat a call. Variant 0 runs ComponentRow.ActionChip and any other variant
 * runs AlbumCountHeader.HeaderAction. Both receive the same four stored values in the same order,
 * followed by the Composer and the recomputed flags.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Recompose lambda that re-invokes one of two composables, chosen by {@link #variant},
 * with the captured arguments.
 */
public final class FlaggedRenderLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Only 0 is tested; 1 or any other value selects HeaderAction.
     */
    public final int variant;
    public final kotlin.jvm.functions.Function0 content;
    public final long colorA;
    public final long colorB;
    public final boolean enabled;
    public final int changedBits;

    public FlaggedRenderLambda(kotlin.jvm.functions.Function0 content,
                               long colorA,
                               long colorB,
                               boolean enabled,
                               int changedBits,
                               int variant) {
        this.variant = variant;
        this.content = content;
        this.colorA = colorA;
        this.colorB = colorB;
        this.enabled = enabled;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The stored changed bits get bit 0 set before updateChangedFlags, as in the
                // default branch and in the other render lambdas of this package.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                ComponentRow.ActionChip(content, colorA, colorB, enabled, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                AlbumCountHeader.HeaderAction(content, colorA, colorB, enabled, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
