/*
 * Emits three rows of a settings section, separated by dividers, as a Compose content lambda. The
 * first row gets a click action built from the context and onStatsClick and remembered against
 * both. The other two rows show photoCount and trashCount as value text. Each of them gets a
 * ComposeDefaultsSupplier created once and kept for the life of its slot. All three remember steps
 * run in a fixed order, which the composer's positional slots depend on.
 */
package app.ui.screens2;

import android.content.Context;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.AnalyticsKt;
import androidx.compose.material.icons.outlined.DeleteKt;
import androidx.compose.material.icons.outlined.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;

import app.ui.ComposeDefaultsSupplier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsStatsSection implements Function2 {
    public final long titleColor;
    public final long subtitleColor;
    public final Context context;
    public final Function0 onStatsClick;
    public final boolean showDivider;
    public final int photoCount;
    public final int trashCount;

    public SettingsStatsSection(long titleColor, long subtitleColor, Context context, Function0 onStatsClick, boolean showDivider, int photoCount, int trashCount) {
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.context = context;
        this.onStatsClick = onStatsClick;
        this.showDivider = showDivider;
        this.photoCount = photoCount;
        this.trashCount = trashCount;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) flagsArg).intValue();
        // Skips only when the low two bits of the flags equal 2 and the composer is skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(953931254, changed, -1, "com.drameza.v3.ui.screens.SettingsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:450)");
            }
            long statsColor = ColorKt.Color(4290730738L);
            // Both changed calls run every time because of the non-short-circuit |, which keeps
            // slot positions stable.
            boolean changedInstance = composer.changedInstance(this.context) | composer.changed(this.onStatsClick);
            Object remembered = composer.rememberedValue();
            if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                remembered = new WidgetPinAction(this.context, this.onStatsClick, 17);
                composer.updateRememberedValue(remembered);
            }
            Function0 action = (Function0) remembered;
            SettingCard.SettingItem(AnalyticsKt.getAnalytics(Icons.Outlined.INSTANCE), statsColor, "\u7efc\u5408\u7edf\u8ba1", "", this.titleColor, this.subtitleColor, false, action, composer, 3504, 64);
            // titleColor and subtitleColor fill the same argument positions in all three rows.
            long titleColor = this.titleColor;
            long subtitleColor = this.subtitleColor;
            boolean showDivider = this.showDivider;
            SettingCard.SettingDivider(showDivider, composer, 0);
            long photosColor = ColorKt.Color(4278879487L);
            // Value text is the count, a space and a fixed suffix. A count of 12 gives 12, a space
            // and the suffix, and a negative count keeps its minus sign.
            String photoText = this.photoCount + " \u5f20";
            Object rememberedPhotos = composer.rememberedValue();
            // Remembered without keys, so the supplier is created only on first composition and
            // reused after that, whatever the counts are.
            if (rememberedPhotos == Composer.Companion.getEmpty()) {
                rememberedPhotos = new ComposeDefaultsSupplier(2);
                composer.updateRememberedValue(rememberedPhotos);
            }
            SettingCard.SettingItem(ImageKt.getImage(Icons.Outlined.INSTANCE), photosColor, "\u7167\u7247\u5e93", photoText, titleColor, subtitleColor, false, (Function0) rememberedPhotos, composer, 14156208, 0);
            SettingCard.SettingDivider(showDivider, composer, 0);
            long trashColor = ColorKt.Color(4294942474L);
            String trashText = this.trashCount + " \u9879";
            Object rememberedTrash = composer.rememberedValue();
            // This row has its own slot, separate from the photos supplier, so the two rows hold
            // distinct instances.
            if (rememberedTrash == Composer.Companion.getEmpty()) {
                rememberedTrash = new ComposeDefaultsSupplier(2);
                composer.updateRememberedValue(rememberedTrash);
            }
            SettingCard.SettingItem(DeleteKt.getDelete(Icons.Outlined.INSTANCE), trashColor, "\u56de\u6536\u7ad9", trashText, titleColor, subtitleColor, false, (Function0) rememberedTrash, composer, 14156208, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
