/*
 * Emits the rows of a settings section as a Compose content lambda: a first row, a divider, then a
 * second row in a fixed colour. Each row gets a click action built from the context and a
 * callback. Actions are remembered in composer slots and rebuilt only when their inputs change, so
 * the remember steps must run in the same order on every composition.
 */
package app.ui.screens2;

import android.content.Context;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.FavoriteKt;
import androidx.compose.material.icons.outlined.InfoKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsAboutSection implements Function2 {
    public final long titleColor;
    public final long subtitleColor;
    public final long valueColor;
    public final Context context;
    public final Function0 onAboutClick;
    public final boolean showDivider;
    public final Function0 onSupportClick;

    public SettingsAboutSection(long titleColor, long subtitleColor, long valueColor, Context context, Function0 onAboutClick, boolean showDivider, Function0 onSupportClick) {
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.valueColor = valueColor;
        this.context = context;
        this.onAboutClick = onAboutClick;
        this.showDivider = showDivider;
        this.onSupportClick = onSupportClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) flagsArg).intValue();
        // The skip path runs only when the low two bits of the flags equal 2 and the composer
        // reports skipping; otherwise the whole body is emitted.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(891555355, changed, -1, "com.drameza.v3.ui.screens.SettingsScreen.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:497)");
            }
            // The non-short-circuit | makes both changed checks run every time, so each keeps its
            // slot even when the first already reports a change. || would skip the second check
            // and shift later slots.
            boolean changedInstance = composer.changedInstance(this.context) | composer.changed(this.onAboutClick);
            Object remembered = composer.rememberedValue();
            // The action is rebuilt when either input changed, or on first composition while the
            // slot still holds Composer.Companion.getEmpty(). Otherwise the stored object is
            // reused.
            if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                remembered = new WidgetPinAction(this.context, this.onAboutClick, 10);
                composer.updateRememberedValue(remembered);
            }
            Function0 action = (Function0) remembered;
            SettingCard.SettingItem(InfoKt.getInfo(Icons.Outlined.INSTANCE), this.titleColor, "\u5173\u4e8e Tabula", "v3.3.3", this.subtitleColor, this.valueColor, false, action, composer, 432, 64);
            // The divider is always emitted; showDivider is only passed through to it.
            SettingCard.SettingDivider(this.showDivider, composer, 0);
            long supportColor = ColorKt.Color(4294913365L);
            boolean supportChanged = composer.changedInstance(this.context) | composer.changed(this.onSupportClick);
            Object rememberedSupport = composer.rememberedValue();
            if (supportChanged || rememberedSupport == Composer.Companion.getEmpty()) {
                // Same remember pattern as the first row, but with the support callback and a
                // different kind argument for WidgetPinAction.
                rememberedSupport = new WidgetPinAction(this.context, this.onSupportClick, 11);
                composer.updateRememberedValue(rememberedSupport);
            }
            Function0 supportAction = (Function0) rememberedSupport;
            SettingCard.SettingItem(FavoriteKt.getFavorite(Icons.Outlined.INSTANCE), supportColor, "\u652f\u6301\u5f00\u53d1\u8005", "", this.subtitleColor, this.valueColor, false, supportAction, composer, 3504, 64);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
