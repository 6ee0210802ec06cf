/*
 * Captures every argument of one SettingCard.generalSettingsScreen call and replays that call when
 * the Compose runtime invokes this object with a Composer and an int. The constructor stores the
 * five color longs, the column count, the selected FilterMode and ButtonStyle, the enabled flags,
 * the callbacks and two change-flag words. invoke hands them back to the screen function in the
 * same order. Adding or reordering a parameter of generalSettingsScreen therefore needs matching
 * edits to the fields, the constructor and the invoke call, since only the declared types check
 * their positions.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.settings.ButtonStyle;
import app.settings.FilterMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class CardStyleContent implements Function2 {
    public final Function1 $action;
    public final long $backgroundColor;
    public final ButtonStyle $buttonMode;
    public final boolean $buttonModeEnabled;
    /**
     * Both change-flag words are kept exactly as received; the constructor parameter $changed2 is
     * stored in $changed1.
     */
    public final int $changed;
    public final int $changed1;
    public final int $columns;
    public final boolean $detailEnabled;
    public final Function1 $detailTag;
    public final FilterMode $filterMode;
    public final boolean $filterModeEnabled;
    public final long $primaryColor;
    public final Function1 $ratio;
    public final long $secondaryColor;
    public final Function1 $slideHint;
    public final Function1 $styleDetail;
    public final long $surfaceColor;
    public final long $tertiaryColor;
    public final Function0 $onConfirm;
    public final Function0 $onDismiss;
    public final Function1 $onStyleChange;

    public CardStyleContent(final long $primaryColor, final long $secondaryColor, final long $tertiaryColor, final long $backgroundColor, final long $surfaceColor, final int $columns, final Function1 $onStyleChange, final boolean $filterModeEnabled, final boolean $buttonModeEnabled, final FilterMode $filterMode, final ButtonStyle $buttonMode, final Function1 $styleDetail, final Function1 $action, final Function1 $slideHint, final Function1 $detailTag, final boolean $detailEnabled, final Function1 $ratio, final Function0 $onDismiss, final Function0 $onConfirm, final int $changed, final int $changed2) {
        this.$primaryColor = $primaryColor;
        this.$secondaryColor = $secondaryColor;
        this.$tertiaryColor = $tertiaryColor;
        this.$backgroundColor = $backgroundColor;
        this.$surfaceColor = $surfaceColor;
        this.$columns = $columns;
        this.$onStyleChange = $onStyleChange;
        this.$filterModeEnabled = $filterModeEnabled;
        this.$buttonModeEnabled = $buttonModeEnabled;
        this.$filterMode = $filterMode;
        this.$buttonMode = $buttonMode;
        this.$styleDetail = $styleDetail;
        this.$action = $action;
        this.$slideHint = $slideHint;
        this.$detailTag = $detailTag;
        this.$detailEnabled = $detailEnabled;
        this.$ratio = $ratio;
        this.$onDismiss = $onDismiss;
        this.$onConfirm = $onConfirm;
        this.$changed = $changed;
        this.$changed1 = $changed2;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        final Composer p2 = (Composer)p0;
        final int intValue = (int)p1;
        // Only the first flag word has bit 0 ORed in before Compose's updateChangedFlags adjusts
        // it, so a stored 6 goes in as 7. The second word goes through updateChangedFlags without
        // that bit.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 0x1);
        final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        final Function0 $onDismiss = this.$onDismiss;
        final Function0 $onConfirm = this.$onConfirm;
        // The Composer received as p0 is placed after the captured arguments and before the two
        // adjusted flag words, matching the parameter order generalSettingsScreen is called with
        // here.
        SettingCard.generalSettingsScreen(this.$primaryColor, this.$secondaryColor, this.$tertiaryColor, this.$backgroundColor, this.$surfaceColor, this.$columns, this.$onStyleChange, this.$filterModeEnabled, this.$buttonModeEnabled, this.$filterMode, this.$buttonMode, this.$styleDetail, this.$action, this.$slideHint, this.$detailTag, this.$detailEnabled, this.$ratio, $onDismiss, $onConfirm, p2, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
