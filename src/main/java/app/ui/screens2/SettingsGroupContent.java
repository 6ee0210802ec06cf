/*
 * Draws the radio options of one settings group and wires each option to a cached
 * ModeSelectAction. The variant picks the group, and with it the enum type $selectedValue is cast
 * to: ItemStyle with three options and action codes 10 to 12, FilterMode with codes 13 and 14, or
 * ButtonStyle with codes 8 and 9. Every branch follows one pattern: skip when allowed, open a
 * trace, then for each option remember a handler keyed on the context and $onSelected, draw a
 * radioOption, and put a SettingDivider between neighbours.
 */
package app.ui.screens2;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.settings.ButtonStyle;
import app.ui.components.SettingsComponents;
import app.settings.FilterMode;
import app.settings.ItemStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class SettingsGroupContent implements Function2 {
    // 0: tag selection options, 1: card style options, other: swipe mode options
    public final int variant;
    /**
     * Held as a plain Enum and cast in invoke, so the caller must pass an ItemStyle for variant 0,
     * a FilterMode for variant 1 and a ButtonStyle otherwise. A mismatch fails with a
     * ClassCastException when the body composes.
     */
    public final Enum<?> $selectedValue;
    public final Context $context;
    public final boolean $enabled;
    public final long $subtitleColor;
    public final Function1 $onSelected;
    public final long $titleColor;

    /**
     * The variant parameter comes last here but is stored first; one instance always draws the
     * same group.
     */
    public SettingsGroupContent(final Enum<?> $selectedValue, final long $titleColor, final long $subtitleColor, final Context $context, final Function1 $onSelected, final boolean $enabled, final int variant) {
        this.variant = variant;
        this.$selectedValue = $selectedValue;
        this.$titleColor = $titleColor;
        this.$subtitleColor = $subtitleColor;
        this.$context = $context;
        this.$onSelected = $onSelected;
        this.$enabled = $enabled;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        switch (this.variant) {
            case 0: {
                final Composer p2 = (Composer)p0;
                final int n = (Integer)p1;
                // A flag word whose low two bits equal 2 (such as 6) means nothing forces a rerun.
                // With a skipping composer, the group is left as it was. The early return also
                // skips the trace end call, matching the trace start that was never made.
                if ((n & 0x3) == 0x2 && p2.getSkipping()) {
                    p2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Each branch opens its trace with its own key and closes it only after its last
                // option is drawn.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1516152667, n, -1, "com.drameza.v3.ui.screens.LabScreen.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:1313)");
                }
                final ItemStyle selected = (ItemStyle)this.$selectedValue;
                final Context $context = this.$context;
                // The bitwise | keeps both changed checks running. Each check stores its argument
                // in the composer's slots, and a skipped check would misalign the slots that
                // follow.
                boolean changed = p2.changedInstance($context) | p2.changed(this.$onSelected);
                // Each rememberedValue call takes the next slot, so the three handler blocks must
                // keep this order across recompositions, or the options would trade cached
                // handlers.
                Object onClick = p2.rememberedValue();
                if (changed || onClick == Composer.Companion.getEmpty()) {
                    // A new handler is built only on first composition, while the slot is still
                    // Empty, or after the context or callback changed; otherwise the cached
                    // handler is reused.
                    onClick = new ModeSelectAction($context, this.$onSelected, 10);
                    p2.updateRememberedValue(onClick);
                }
                // An option is drawn selected only when $selectedValue equals its constant; with
                // FIXED_TAP, for example, only the second radioOption call receives true.
                SettingsComponents.radioOption(54, this.$titleColor, this.$subtitleColor, p2, "\u4e0b\u6ed1\u81ea\u52a8\u9009\u62e9", "\u4e0b\u6ed1\u5361\u7247\u65f6\u6807\u7b7e\u81ea\u52a8\u5207\u6362\uff0c\u677e\u624b\u5f52\u7c7b", (Function0)onClick, selected == ItemStyle.SWIPE_AUTO);
                // $enabled reaches only the dividers; the radio options take no enabled flag.
                SettingCard.SettingDivider(this.$enabled, p2, 0);
                changed = p2.changedInstance($context) | p2.changed(this.$onSelected);
                Object onClick2 = p2.rememberedValue();
                if (changed || onClick2 == Composer.Companion.getEmpty()) {
                    onClick2 = new ModeSelectAction($context, this.$onSelected, 11);
                    p2.updateRememberedValue(onClick2);
                }
                SettingsComponents.radioOption(54, this.$titleColor, this.$subtitleColor, p2, "\u56fa\u5b9a\u6807\u7b7e\u70b9\u51fb", "\u6807\u7b7e\u56fa\u5b9a\u663e\u793a\u5728\u5e95\u90e8\uff0c\u70b9\u51fb\u5373\u53ef\u5f52\u7c7b", (Function0)onClick2, selected == ItemStyle.FIXED_TAP);
                SettingCard.SettingDivider(this.$enabled, p2, 0);
                changed = p2.changedInstance($context) | p2.changed(this.$onSelected);
                Object onClick3 = p2.rememberedValue();
                if (changed || onClick3 == Composer.Companion.getEmpty()) {
                    onClick3 = new ModeSelectAction($context, this.$onSelected, 12);
                    p2.updateRememberedValue(onClick3);
                }
                SettingsComponents.radioOption(54, this.$titleColor, this.$subtitleColor, p2, "\u5f39\u5c42\u5217\u8868\u9009\u62e9", "\u4e0b\u6ed1\u5f39\u51fa\u56fe\u96c6\u5217\u8868\uff0c\u9002\u5408\u5927\u91cf\u56fe\u96c6", (Function0)onClick3, selected == ItemStyle.LIST_POPUP);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer p2 = (Composer)p0;
                final int n = (Integer)p1;
                if ((n & 0x3) == 0x2 && p2.getSkipping()) {
                    p2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-769696506, n, -1, "com.drameza.v3.ui.screens.DisplaySettingsScreen.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:952)");
                }
                // The FilterMode branch repeats the same skip, remember and draw steps, with codes
                // 13 and 14 and one divider between its two options.
                final FilterMode $selectedValue2 = (FilterMode)this.$selectedValue;
                final Context $context3 = this.$context;
                boolean changed = p2.changedInstance($context3) | p2.changed(this.$onSelected);
                Object rememberedValue3 = p2.rememberedValue();
                if (changed || rememberedValue3 == Composer.Companion.getEmpty()) {
                    rememberedValue3 = new ModeSelectAction($context3, this.$onSelected, 13);
                    p2.updateRememberedValue(rememberedValue3);
                }
                // The leading 54 and the two color longs are passed identically to every
                // radioOption call in all three branches.
                SettingsComponents.radioOption(54, this.$titleColor, this.$subtitleColor, p2, "\u56fa\u5b9a\u6837\u5f0f", "\u6240\u6709\u5361\u7247\u7edf\u4e00 3:4 \u6bd4\u4f8b", (Function0)rememberedValue3, $selectedValue2 == FilterMode.FIXED);
                SettingCard.SettingDivider(this.$enabled, p2, 0);
                changed = p2.changedInstance($context3) | p2.changed(this.$onSelected);
                Object onClick4 = p2.rememberedValue();
                if (changed || onClick4 == Composer.Companion.getEmpty()) {
                    onClick4 = new ModeSelectAction($context3, this.$onSelected, 14);
                    p2.updateRememberedValue(onClick4);
                }
                SettingsComponents.radioOption(54, this.$titleColor, this.$subtitleColor, p2, "\u81ea\u9002\u5e94\u6837\u5f0f", "\u6839\u636e\u56fe\u7247\u6bd4\u4f8b\u52a8\u6001\u8c03\u6574\u5361\u7247\u5927\u5c0f", (Function0)onClick4, $selectedValue2 == FilterMode.ADAPTIVE);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                final Composer p2 = (Composer)p0;
                final int n = (Integer)p1;
                if ((n & 0x3) == 0x2 && p2.getSkipping()) {
                    p2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1168409273, n, -1, "com.drameza.v3.ui.screens.DisplaySettingsScreen.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:984)");
                }
                // The ButtonStyle branch, used for any variant other than 0 and 1, draws SHUFFLE
                // with code 8 above DRAW with code 9.
                final ButtonStyle $selectedValue = (ButtonStyle)this.$selectedValue;
                final Context $context2 = this.$context;
                boolean changed = p2.changedInstance($context2) | p2.changed(this.$onSelected);
                Object rememberedValue2 = p2.rememberedValue();
                if (changed || rememberedValue2 == Composer.Companion.getEmpty()) {
                    rememberedValue2 = new ModeSelectAction($context2, this.$onSelected, 8);
                    p2.updateRememberedValue(rememberedValue2);
                }
                SettingsComponents.radioOption(54, this.$titleColor, this.$subtitleColor, p2, "\u6d41\u8f6c\u6a21\u5f0f", "\u5de6\u53f3\u6ed1\u52a8\u5faa\u73af\u5207\u6362\uff0c\u5361\u7247\u63d2\u5165\u5e95\u90e8", (Function0)rememberedValue2, $selectedValue == ButtonStyle.SHUFFLE);
                SettingCard.SettingDivider(this.$enabled, p2, 0);
                changed = p2.changedInstance($context2) | p2.changed(this.$onSelected);
                Object onClick5 = p2.rememberedValue();
                if (changed || onClick5 == Composer.Companion.getEmpty()) {
                    onClick5 = new ModeSelectAction($context2, this.$onSelected, 9);
                    p2.updateRememberedValue(onClick5);
                }
                SettingsComponents.radioOption(54, this.$titleColor, this.$subtitleColor, p2, "\u8f7b\u63a0\u6a21\u5f0f", "\u53f3\u6ed1\u53d1\u724c\u98de\u51fa\uff0c\u5de6\u6ed1\u6536\u724c\u98de\u56de", (Function0)onClick5, $selectedValue == ButtonStyle.DRAW);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
