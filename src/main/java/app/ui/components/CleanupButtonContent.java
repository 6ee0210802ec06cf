/*
 * Draws a text button whose click runs a CancelHandler built over the sheet-visibility,
 * pending-album and selection states. Its label is drawn by ButtonTextComposable in the given text
 * color. The handler is created once for this composition slot and then reused, so later
 * recompositions keep the same click callback object.
 */
package app.ui.components;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.ButtonTextComposable;

public final class CleanupButtonContent implements kotlin.jvm.functions.Function2 {
    public final MutableState sheetVisible;
    public final MutableState pendingAlbums;
    public final MutableState selection;
    public final long textColor;

    public CleanupButtonContent(MutableState sheetVisible, MutableState pendingAlbums, MutableState selection, long textColor) {
        this.sheetVisible = sheetVisible;
        this.pendingAlbums = pendingAlbums;
        this.selection = selection;
        this.textColor = textColor;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = (Integer) p2;
        // When the two low bits of the change flags equal 2 and the composer reports skipping,
        // skipToGroupEnd keeps the previous output and the body is not run.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-2134582955, changed, -1, "com.drameza.v3.ui.components.AlbumCleanupBottomSheet.<anonymous> (AlbumCleanupBottomSheet.kt:556)");
            }
            // rememberedValue returns the Empty sentinel only while nothing has been stored in
            // this slot yet. On later passes the stored CancelHandler comes back, and it is used
            // without being rebuilt.
            Object onClick = composer.rememberedValue();
            if (onClick == Composer.Companion.getEmpty()) {
                onClick = new CancelHandler(sheetVisible, pendingAlbums, selection, 0);
                composer.updateRememberedValue(onClick);
            }
            // Only the click handler and the label content are supplied, and the other TextButton
            // parameters are left null or false. The label lambda is wrapped by
            // rememberComposableLambda under a fixed key, so the same wrapper is reused across
            // recompositions.
            ButtonKt.TextButton((kotlin.jvm.functions.Function0) onClick, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1041863954, true, ButtonTextComposable.content(textColor, 2), composer, 54), composer, 805306374, 510);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
