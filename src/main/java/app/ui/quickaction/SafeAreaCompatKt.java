/*
 * Builds a SafeArea for the current screen during composition. It reads density, configuration,
 * layout direction and the safe-drawing insets, converts fixed dp margins to pixels, and subtracts
 * insets and margins from the screen edges. The result is cached in the composer slot and rebuilt
 * only when density, configuration or layout direction changes. Insets are read only during a
 * rebuild.
 */
package app.ui.quickaction;

import android.content.res.Configuration;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.LayoutDirection;

public abstract class SafeAreaCompatKt {
    public static final SafeArea rememberSafeArea(Composer composer) {
        // Margins in dp: maxX loses 56 + 16, minX gains 16, minY gains 100 and maxY loses 180.
        float f = 56;
        float f2 = 16;
        float f3 = 100;
        float f4 = 180;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1363116737, 0, -1, "com.drameza.v3.ui.components.quickaction.rememberSafeArea (SafeAreaCompat.kt:61)");
        }
        Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
        Configuration configuration = composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        LayoutDirection layoutDirection = composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
        WindowInsets safeDrawing = WindowInsets_androidKt.getSafeDrawing(WindowInsets.Companion, composer, 6);
        // The non-short-circuit | makes every changed() call run and record its key, which keeps
        // the slot layout the same on every recomposition.
        boolean zChanged = composer.changed(density) | composer.changed(configuration) | composer.changed(layoutDirection.ordinal());
        Object objRememberedValue = composer.rememberedValue();
        // The Empty sentinel marks first composition, so the value is built even though no key
        // reports a change.
        if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
            float top = safeDrawing.getTop(density);
            float bottom = safeDrawing.getBottom(density);
            // Under Rtl the two horizontal insets swap: minX then adds the right inset and maxX
            // subtracts the left one.
            float right = layoutDirection == LayoutDirection.Rtl ? safeDrawing.getRight(density, layoutDirection) : safeDrawing.getLeft(density, layoutDirection);
            float left = layoutDirection == LayoutDirection.Rtl ? safeDrawing.getLeft(density, layoutDirection) : safeDrawing.getRight(density, layoutDirection);
            // Holds pixels despite the name: the configuration's dp size times density.
            float screenWidthDp = configuration.screenWidthDp * density.getDensity();
            float screenHeightDp = configuration.screenHeightDp * density.getDensity();
            float pxF = f * density.getDensity();
            float pxF2 = f2 * density.getDensity();
            float pxF3 = f3 * density.getDensity();
            float pxF4 = f4 * density.getDensity();
            // Example: density 2, a 400 by 800 dp screen, insets top 48 and bottom 96, sides 0.
            // That gives minX 32, maxX 800 − 112 − 32 = 656, minY 48 + 200 = 248 and maxY 1600 −
            // 96 − 360 = 1144.
            objRememberedValue = new SafeArea(right + pxF2, (screenWidthDp - left) - pxF - pxF2, top + pxF3, (screenHeightDp - bottom) - pxF4, screenWidthDp, screenHeightDp);
            composer.updateRememberedValue(objRememberedValue);
        }
        SafeArea safeArea = (SafeArea) objRememberedValue;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return safeArea;
    }
}
