/*
 * Redraws one SettingCard.settingsRow call from 15 stored values and two flag words. invoke
 * adjusts both words and passes the fields in declaration order, then the Composer and the words.
 * No value is checked or changed.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.settings.ItemStyle;

/**
 * Rekompozicny lambda pre SettingsComponents.settingsItemRow.
 */
public final class LongParamsComposable implements kotlin.jvm.functions.Function2 {
    /**
     * Four long values in a row, colorA to colorD. A swap among them still compiles, so their
     * order must follow settingsRow's parameters.
     */
    public final long colorA;
    public final long colorB;
    public final long colorC;
    public final long colorD;
    public final boolean checked;
    public final kotlin.jvm.functions.Function1 onCheckedChange;
    public final boolean selected;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final ItemStyle textStyle;
    public final float alpha;
    public final int maxLines;
    /**
     * onLeading, onTrailing and onAction form a run of three Function1 values in the call, with
     * the same risk: reordering them compiles but wires each callback to another slot.
     */
    public final kotlin.jvm.functions.Function1 onLeading;
    public final kotlin.jvm.functions.Function1 onTrailing;
    public final kotlin.jvm.functions.Function1 onAction;
    public final kotlin.jvm.functions.Function0 onTap;
    public final int flagsA;
    public final int flagsB;

    public LongParamsComposable(long colorA, long colorB, long colorC, long colorD, boolean checked, kotlin.jvm.functions.Function1 onCheckedChange, boolean selected, kotlin.jvm.functions.Function1 onSelect, ItemStyle textStyle, float alpha, int maxLines, kotlin.jvm.functions.Function1 onLeading, kotlin.jvm.functions.Function1 onTrailing, kotlin.jvm.functions.Function1 onAction, kotlin.jvm.functions.Function0 onTap, int flagsA, int flagsB) {
        this.colorA = colorA;
        this.colorB = colorB;
        this.colorC = colorC;
        this.colorD = colorD;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.selected = selected;
        this.onSelect = onSelect;
        this.textStyle = textStyle;
        this.alpha = alpha;
        this.maxLines = maxLines;
        this.onLeading = onLeading;
        this.onTrailing = onTrailing;
        this.onAction = onAction;
        this.onTap = onTap;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    /**
     * The first statement requires obj2 to be an Integer and throws NullPointerException for null.
     * obj is cast to Composer at the call.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // flagsA gets its lowest bit set before adjustment, so 8 goes in as 9; flagsB is adjusted
        // as captured.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flagsB);
        kotlin.jvm.functions.Function1 action = this.onAction;
        kotlin.jvm.functions.Function0 tap = this.onTap;
        SettingCard.settingsRow(this.colorA, this.colorB, this.colorC, this.colorD, this.checked, this.onCheckedChange, this.selected, this.onSelect, this.textStyle, this.alpha, this.maxLines, this.onLeading, this.onTrailing, action, tap, (Composer) obj, updatedFlags, updatedFlags2);
        return kotlin.Unit.INSTANCE;
    }
}
