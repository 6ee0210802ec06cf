/*
 * Replays one of four Texts colour composables with the same five captured values. The variant
 * field, fixed at construction, picks which one invoke calls. Every branch passes the Composer and
 * the captured flags, with bit 0 set, through updateChangedFlags.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ColorSettingsContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final long primary;
    public final long secondary;
    public final long tertiary;
    public final long background;
    public final boolean dark;
    public final int changedFlags;

    /**
     * variant comes last in the parameter list but is the first field assigned. Callers must pass
     * it after changedFlags; both are int, so a swap would still compile.
     */
    public ColorSettingsContent(long primary, long secondary, long tertiary, long background, boolean dark, int changedFlags, int variant) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.background = background;
        this.dark = dark;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object integer) {
        // 0 selects colorPreview, 1 colorSwatches and 2 colorStrip. Any other value, negative
        // included, falls to colorSettings, so variant 7 renders colorSettings.
        switch (this.variant) {
            case 0: {
                ((Integer) integer).intValue();
                Texts.colorPreview(this.primary, this.secondary, this.tertiary, this.background, this.dark, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                ((Integer) integer).intValue();
                Texts.colorSwatches(this.primary, this.secondary, this.tertiary, this.background, this.dark, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                ((Integer) integer).intValue();
                Texts.colorStrip(this.primary, this.secondary, this.tertiary, this.background, this.dark, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
            default: {
                ((Integer) integer).intValue();
                Texts.colorSettings(this.primary, this.secondary, this.tertiary, this.background, this.dark, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
