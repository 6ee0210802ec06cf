/*
 * Renders one themed text message inside a composition, as a Function2 that takes a Composer and
 * change flags. The album name is wrapped in fixed text, isMonthAlbum picks one of two phrases and
 * isDark picks one of two colors. Tracing hooks bracket the work only while tracing is in
 * progress.
 */
package app.ui.components;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.ui.ComposeBridge;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AlbumCleanupMessage implements Function2 {
    public final String albumName;
    public final boolean isMonthAlbum;
    public final boolean isDark;

    public AlbumCleanupMessage(String albumName, boolean isMonthAlbum, boolean isDark) {
        this.albumName = albumName;
        this.isMonthAlbum = isMonthAlbum;
        this.isDark = isDark;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // Low two bits equal to 2 mean the caller reports no changed inputs. If the composer is
        // also skipping, the whole group is skipped and nothing is emitted.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1960636136, changed, -1,
                        "com.drameza.v3.ui.components.AlbumCleanupBottomSheet.<anonymous> (AlbumCleanupBottomSheet.kt:526)");
            }
            String albumKind = isMonthAlbum ? "\u8fd9\u4e2a\u6708\u4efd" : "\u8fd9\u4e2a\u56fe\u96c6";
            ComposeBridge.Text("\u300c" + albumName
                    + "\u300d\u5df2\u7ecf\u6574\u7406\u5b8c\u6bd5\u3002\n\n\u662f\u5426\u91cd\u65b0\u6574\u7406"
                    + albumKind + "\uff1f", ColorKt.Color(isDark ? 4289638066L : 4282137667L), null, composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
