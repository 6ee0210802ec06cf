/*
 * Composable content lambda with two constructors that fix its variant: the Modifier constructor
 * sets 0 and renders AlbumCountHeader.CountButton, and the title constructor sets 1 and renders
 * SettingCard.SettingRow. Both branches pass the same click callback, selected flag and two
 * colors, and derive the changed flags the same way.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.screens2.SettingCard;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Merepresentasikan konten Composable dengan parameter berikut
 * dengan dua mode berbeda.
 *
 */
public final class DualModeComposable implements Function2 {
    /**
     * Set only by the constructors, 0 by the Modifier one and 1 by the title one; invoke treats
     * every non-zero value like 1.
     */
    public final int variant;
    // Berisi judul (String) pada mode 1 atau Modifier pada mode 0
    public final Object titleOrModifier;
    public final boolean selected;
    public final long color;
    public final long contentColor;
    public final Function0 onClick;
    public final int flags;

    /**
     * Title variant; its argument order differs from the other constructor, which takes onClick
     * first and the Modifier last.
     */
    public DualModeComposable(String title, boolean selected, long color, long contentColor, Function0 onClick, int flags) {
        this.variant = 1;
        this.titleOrModifier = title;
        this.selected = selected;
        this.color = color;
        this.contentColor = contentColor;
        this.onClick = onClick;
        this.flags = flags;
    }

    public DualModeComposable(Function0 onClick, long color, long contentColor, boolean selected, Modifier modifier, int flags) {
        this.variant = 0;
        this.onClick = onClick;
        this.color = color;
        this.contentColor = contentColor;
        this.selected = selected;
        this.titleOrModifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // This cast holds because variant 0 is only ever set together with a Modifier in
                // titleOrModifier.
                AlbumCountHeader.CountButton(this.onClick, this.color, this.contentColor, this.selected, (Modifier)this.titleOrModifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)composerArg;
                ((Number)changedArg).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // The String cast matches the title constructor, the only one that sets variant 1.
                SettingCard.SettingRow((String)this.titleOrModifier, this.selected, this.color, this.contentColor, this.onClick, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }

}
