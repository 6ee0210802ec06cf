/*
 * Draws the body of a settings card with two icon switches separated by a divider: an image-icon
 * switch bound to $hdrEnabled and a movie-icon switch bound to $showLive. Each switch's change
 * handler is a PermissionToggleCallback built from the context and the matching callback. The
 * handler is cached in the composer's remembered slots, so recomposition reuses it until the
 * context or that callback changes.
 */
package app.ui.screens2;

import android.content.Context;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.ImageKt;
import androidx.compose.material.icons.outlined.MovieKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.ui.components.SettingsComponents;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class HdrLiveOptionsContent implements Function2 {
    public final Context $context;
    public final boolean $hdrEnabled;
    public final boolean $enabled;
    public final boolean $showLive;
    public final Function1 $showLiveChange;
    public final Function1 $showTagChange;
    public final long $textSecondary;

    public HdrLiveOptionsContent(final long $textSecondary, final boolean $hdrEnabled, final Context $context, final Function1 $showTagChange, final boolean $enabled, final boolean $showLive, final Function1 $showLiveChange) {
        this.$textSecondary = $textSecondary;
        this.$hdrEnabled = $hdrEnabled;
        this.$context = $context;
        this.$showTagChange = $showTagChange;
        this.$enabled = $enabled;
        this.$showLive = $showLive;
        this.$showLiveChange = $showLiveChange;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        final Composer composer2 = (Composer)p0;
        final int integerValue = (int)p1;
        // The low two bits of the flag word equal 2 when nothing forces this lambda to run (for
        // example, 6 & 3 == 2). If the composer also reports skipping, the previous output is kept
        // and no trace event is opened.
        if ((integerValue & 0x3) == 0x2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        }
        else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1567122040, integerValue, -1, "com.drameza.v3.ui.screens.DisplaySettingsScreen.<anonymous>.<anonymous>.<anonymous> (SettingsScreen.kt:1016)");
            }
            final Icons.Outlined outlined = Icons.Outlined.INSTANCE;
            final ImageVector image = ImageKt.getImage(outlined);
            final long color = ColorKt.Color(0xFF0A84FFL);
            final Context $context = this.$context;
            // The non-short-circuit | makes both changed checks run every time. Each check records
            // its value in the composer's slots, and skipping one would shift the slots read after
            // it.
            final boolean hdrChanged = composer2.changedInstance($context) | composer2.changed(this.$showTagChange);
            // rememberedValue reads the next remembered slot in call order. The HDR block must
            // therefore stay ahead of the Live block, or each switch would receive the other's
            // cached callback.
            Object onHdrChange = composer2.rememberedValue();
            if (hdrChanged || onHdrChange == Composer.Companion.getEmpty()) {
                onHdrChange = new PermissionToggleCallback($context, this.$showTagChange, 4);
                composer2.updateRememberedValue(onHdrChange);
            }
            final String string = "\u663e\u793a HDR \u6807\u8bc6";
            final long textSecondary2 = this.$textSecondary;
            SettingsComponents.iconSwitchItem(image, color, string, textSecondary2, this.$hdrEnabled, (Function1)onHdrChange, false, composer2, 432, 64);
            // $enabled goes only to the divider between the switches; the switches take their
            // checked state from $hdrEnabled and $showLive.
            SettingCard.SettingDivider(this.$enabled, composer2, 0);
            final ImageVector movie = MovieKt.getMovie(outlined);
            final long color2 = ColorKt.Color(0xFF30D158L);
            final boolean liveChanged = composer2.changedInstance($context) | composer2.changed(this.$showLiveChange);
            Object onLiveChange = composer2.rememberedValue();
            if (liveChanged || onLiveChange == Composer.Companion.getEmpty()) {
                // A different PermissionToggleCallback code is used than for HDR, so the two switches
                // dispatch separately.
                onLiveChange = new PermissionToggleCallback($context, this.$showLiveChange, 5);
                composer2.updateRememberedValue(onLiveChange);
            }
            // Both switches share the $textSecondary color and the same two trailing integer
            // arguments.
            SettingsComponents.iconSwitchItem(movie, color2, "\u663e\u793a Live \u7167\u7247", textSecondary2, this.$showLive, (Function1)onLiveChange, false, composer2, 432, 64);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
