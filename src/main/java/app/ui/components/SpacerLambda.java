/*
 * Lets the recompose scope repeat a GlassDividerDefaults call with the stored visibility flag,
 * Modifier.Companion base and height. It passes along the Composer it receives and flags
 * recomputed from the stored changed bits.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

/**
 * Recompose lambda for the glass divider, using the stored {@code modifierBase}
 * and {@link #height}.
 */
public final class SpacerLambda implements kotlin.jvm.functions.Function2 {
    public final boolean visible;
    public final Modifier.Companion modifierBase;
    public final float height;
    public final int changedBits;

    public SpacerLambda(boolean visible, Modifier.Companion modifierBase, float height, int changedBits) {
        this.visible = visible;
        this.modifierBase = modifierBase;
        this.height = height;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // Bit 0 is set on the stored bits before updateChangedFlags, so stored bits of 0 become 1.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
        GlassDividerKt.GlassDividerDefaults(visible, modifierBase, height, composer, changedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
