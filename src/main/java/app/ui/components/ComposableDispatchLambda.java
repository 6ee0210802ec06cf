/*
 * Replays one of five composables from a single lambda type, chosen by variant. Variant 0 draws
 * the glass divider from a modifier and config, and 1 to 3 draw the sort, button style and
 * recommendation sections. Any other value draws the filter section. Each settings section gets
 * its current mode plus a change callback. primary and secondary are cast to the types the chosen
 * case needs, so a variant paired with other argument types fails with a ClassCastException.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.settings.ButtonStyle;
import app.settings.FilterMode;
import app.settings.RecommendMode;
import app.settings.SortMode;
import app.ui.screens2.SettingsComposables;

public final class ComposableDispatchLambda implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final Object primary;
    public final Object secondary;
    public final int changed;

    /**
     * Arguments arrive as changed, then variant, then the two payloads, which is not the order the
     * fields are declared in.
     */
    public ComposableDispatchLambda(int changed, int variant, Object primary, Object secondary) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        switch (this.variant) {
            case 0:
                // Every case sets the low bit of the stored flags and passes them through
                // updateChangedFlags before the call, the same way for all variants.
                GlassDividerKt.GlassDivider((Modifier) this.primary, (GlassDividerConfig) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 1:
                SettingsComposables.SortModeSection((SortMode) this.primary, (kotlin.jvm.functions.Function1) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 2:
                SettingsComposables.ButtonStyleSection((ButtonStyle) this.primary, (kotlin.jvm.functions.Function1) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            case 3:
                SettingsComposables.RecommendModeSection((RecommendMode) this.primary, (kotlin.jvm.functions.Function1) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                SettingsComposables.FilterModeSection((FilterMode) this.primary, (kotlin.jvm.functions.Function1) this.secondary, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
