/*
 * A (Composer, Integer) function that redraws one of five composables. Variants 0 to 3 take a
 * String and a color for the count header, card, outlined card and setting card. Variant 4 takes a
 * color and a composable content lambda for settingCardWithContent. $value holds either the String
 * or the lambda depending on the variant, so each branch of invoke casts it to match its
 * constructor.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import app.ui.screens2.Cards;
import app.ui.screens2.SettingCard;

public final class StringContentWrapper implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final Object $value;
    public final long $color;
    public final int $changed;

    /**
     * Callers must pass a variant from 0 to 3: any other value takes the default branch, which
     * casts $value to ComposableLambda and would throw ClassCastException on a String.
     */
    public StringContentWrapper(int changed, int variant, long color, String value) {
        this.variant = variant;
        this.$value = value;
        this.$color = color;
        this.$changed = changed;
    }

    /**
     * Always variant 4, which the default branch handles.
     */
    public StringContentWrapper(long color, ComposableLambda content, int changed) {
        this.variant = 4;
        this.$color = color;
        this.$value = content;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        Integer changedArgument = (Integer) obj2;
        switch (variant) {
            case 0:
                {
                    changedArgument.intValue();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                    AlbumCountHeader.countHeader((String) this.$value, this.$color, composer, changedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    changedArgument.intValue();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                    Cards.card((String) this.$value, this.$color, composer, changedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    changedArgument.intValue();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                    Cards.outlinedCard((String) this.$value, this.$color, composer, changedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    changedArgument.intValue();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                    SettingCard.settingCard((String) this.$value, this.$color, composer, changedFlags);
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    // Only null-checks the Integer; the other four branches unbox it instead,
                    // which also throws on null.
                    changedArgument.getClass();
                    int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                    SettingCard.settingCardWithContent(this.$color, (ComposableLambda) this.$value, composer, changedFlags);
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
