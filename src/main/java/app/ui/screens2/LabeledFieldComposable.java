/*
 * Calls SettingCard.sliderSetting again with the nine values captured at construction, given a
 * Composer. The Composer and Int arguments match the shape of Compose's recompose-scope callback.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LabeledFieldComposable implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String value;
    public final float weight;
    /**
     * Holds a ClosedFloatingPointRange, which is handed to sliderSetting as its fourth argument.
     */
    public final kotlin.ranges.ClosedFloatingPointRange icon;
    public final String hint;
    public final long colorA;
    public final long colorB;
    public final kotlin.jvm.functions.Function1 onChange;
    public final int flags;

    public LabeledFieldComposable(String title, String value, float weight, kotlin.ranges.ClosedFloatingPointRange icon, String hint, long colorA, long colorB, kotlin.jvm.functions.Function1 onChange, int flags) {
        this.title = title;
        this.value = value;
        this.weight = weight;
        this.icon = icon;
        this.hint = hint;
        this.colorA = colorA;
        this.colorB = colorB;
        this.onChange = onChange;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming Int is only type-checked and the stored flags are used instead. flags | 1
        // sets the lowest bit, which Compose reads as a force marker, before updateChangedFlags
        // adapts the saved flags for this new call.
        SettingCard.sliderSetting(this.title, this.value, this.weight, this.icon, this.hint, this.colorA, this.colorB, this.onChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
