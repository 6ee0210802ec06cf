/*
 * One class serves three panels. kind 0 calls Texts.primaryPanel, 1 calls Texts.secondaryPanel,
 * and any other value calls Texts.tertiaryPanel. Each gets the same tint, background, enabled flag
 * and normalized flags, along with the composer passed to invoke.
 */
package app.ui.screens2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ThemeSectionLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final long tint;
    public final long background;
    public final boolean enabled;
    public final int flags;

    /**
     * kind comes last among the parameters, yet it alone picks the branch in invoke; the other
     * values go to whichever panel it selects.
     */
    public ThemeSectionLambda(long tint, long background, boolean enabled, int flags, int kind) {
        this.kind = kind;
        this.tint = tint;
        this.background = background;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
                ((Integer) o2).intValue();
                // Every branch sets the lowest bit of the saved flags and normalizes them the same
                // way before calling its panel.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Texts.primaryPanel(this.tint, this.background, this.enabled, composer, iUpdateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) o;
                ((Integer) o2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Texts.secondaryPanel(this.tint, this.background, this.enabled, composer2, iUpdateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) o;
                ((Integer) o2).intValue();
                int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Texts.tertiaryPanel(this.tint, this.background, this.enabled, composer3, iUpdateChangedFlags3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
