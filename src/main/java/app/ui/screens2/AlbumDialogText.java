/*
 * Builds the text body of an album dialog as a Compose content lambda. The kind field picks one of
 * two messages. Each message is a fixed prefix, the album's name and a fixed suffix, tinted by one
 * of two fixed colours that highlight chooses between. When invoked with a Composer and an Integer
 * flag word, it either skips the group or emits the text through ComposeBridge.Text.
 */
package app.ui.screens2;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.ui.ComposeBridge;
import androidx.compose.ui.graphics.ColorKt;

import com.drameza.v3.data.model.Album;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AlbumDialogText implements Function2 {
    public final Album album;
    public final boolean highlight;
    /**
     * Branch selector: 0 picks the first message, and every other value, including negatives,
     * falls to the default branch.
     */
    public final int kind;

    public AlbumDialogText(Album album, boolean highlight, int kind) {
        this.kind = kind;
        this.album = album;
        this.highlight = highlight;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) flagsArg).intValue();
                // Skips only when the low two bits of the flags equal 2 and the composer reports
                // skipping. For example, flags 6 give 6 & 3 = 2 and may skip, while flags 1 give 1
                // and always run the body.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Tracing brackets the body only while a trace is active; this start is paired
                    // with the end call below, so both must stay inside the same branch.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2020399340, changed, -1, "com.drameza.v3.ui.screens.AlbumContentView.<anonymous>.<anonymous> (AlbumViewScreen.kt:1100)");
                    }
                    // A null name would be concatenated as the text null rather than throwing.
                    String message = "\u9690\u85cf\u300c" + this.album.getName() + "\u300d\uff1f\n\n\u9690\u85cf\u540e\u76f8\u518c\u4e0d\u4f1a\u5728\u5217\u8868\u4e2d\u663e\u793a\uff0c\u4f46\u4e0d\u4f1a\u5220\u9664\u4efb\u4f55\u6587\u4ef6\u3002\u4f60\u53ef\u4ee5\u901a\u8fc7\u56fe\u5e93\u5bfc\u822a\u680f\u7684\u773c\u775b\u56fe\u6807\u91cd\u65b0\u663e\u793a\u9690\u85cf\u7684\u76f8\u518c\u3002";
                    // The default branch uses the same two colour constants; only highlight picks
                    // between them.
                    long colorValue = this.highlight ? 4289638066L : 4282137667L;
                    ComposeBridge.Text(message, ColorKt.Color(colorValue), null, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer deleteComposer = (Composer) composerArg;
                int deleteChanged = ((Integer) flagsArg).intValue();
                if ((deleteChanged & 3) == 2 && deleteComposer.getSkipping()) {
                    deleteComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1640268947, deleteChanged, -1, "com.drameza.v3.ui.screens.AlbumContentView.<anonymous>.<anonymous> (AlbumViewScreen.kt:1144)");
                    }
                    String deleteMessage = "\u786e\u5b9a\u5220\u9664\u300c" + this.album.getName() + "\u300d\uff1f\n\n\u8fd9\u5c06\u5220\u9664\u8be5\u76f8\u518c\u7684\u6587\u4ef6\u5939\u3002\u6b64\u64cd\u4f5c\u4e0d\u53ef\u64a4\u9500\u3002";
                    long deleteColorValue = this.highlight ? 4289638066L : 4282137667L;
                    ComposeBridge.Text(deleteMessage, ColorKt.Color(deleteColorValue), null, deleteComposer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
