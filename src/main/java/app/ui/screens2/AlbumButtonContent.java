/*
 * Renders one of two text buttons as a composable content lambda, chosen by mode. Each branch
 * remembers a DialogActionHandler built from onClick, context and state, and passes it to
 * TextButton as the click action, along with a fixed content lambda from PreviewComposables. Mode
 * 0 builds the handler with mode 2 and uses previewContent6. Every other mode builds it with mode
 * 1 and uses previewContent8.
 */
package app.ui.screens2;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// 图集视图对话框中的文字按钮, mode 决定点击处理方式和按钮内容
public final class AlbumButtonContent implements Function2 {
    /**
     * The callback and context are checked for changes on each composition. state is captured into
     * the handler but never compared, so a different state object alone does not rebuild the
     * handler.
     */
    public final int mode; public final Function0 onClick; public final Context context; public final MutableState state;
    public AlbumButtonContent(Function0 onClick, Context context, MutableState state, int mode) { this.mode = mode; this.onClick = onClick; this.context = context; this.state = state; }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Only mode 0 is matched explicitly, so any other value, including a negative one, takes
        // the default branch.
        switch (mode) {
            case 0: {
                Composer composer = (Composer)composerArg; int intValue = ((Integer)flagsArg).intValue();
                // When the low two bits of the flags equal 2 and the composer allows skipping, the
                // button group is left as it was. Otherwise the button is emitted again.
                if ((intValue & 3) == 2 && composer.getSkipping()) composer.skipToGroupEnd();
                else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(94460753, intValue, -1, "com.drameza.v3.ui.screens.AlbumContentView.<anonymous>.<anonymous> (AlbumViewScreen.kt:1106)");
                    // The non-short-circuit | makes changed and changedInstance both run every
                    // time. Each call reads a composition slot, so dropping one would shift every
                    // slot read after it, including rememberedValue.
                    Function0 cb = onClick; boolean changed1 = composer.changed(cb); Context ctx = context; boolean changed2 = changed1 | composer.changedInstance(ctx);
                    Object remembered = composer.rememberedValue();
                    // The handler is rebuilt only on first composition, while the slot is still
                    // empty, or when the callback or context changed. Otherwise the same instance
                    // is reused, so TextButton keeps a stable click action.
                    if (changed2 || remembered == Composer.Companion.getEmpty()) { remembered = new DialogActionHandler(cb, ctx, state, 2); composer.updateRememberedValue(remembered); }
                    ButtonKt.TextButton((Function0)remembered, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) PreviewComposables.previewContent6, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)composerArg; int intValue = ((Integer)flagsArg).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) composer.skipToGroupEnd();
                else {
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(728759762, intValue, -1, "com.drameza.v3.ui.screens.AlbumContentView.<anonymous>.<anonymous> (AlbumViewScreen.kt:1150)");
                    Function0 cb = onClick; boolean changed1 = composer.changed(cb); Context ctx = context; boolean changed2 = changed1 | composer.changedInstance(ctx);
                    Object remembered = composer.rememberedValue();
                    // Uses the same caching rule as mode 0, but the handler is built with mode 1.
                    if (changed2 || remembered == Composer.Companion.getEmpty()) { remembered = new DialogActionHandler(cb, ctx, state, 1); composer.updateRememberedValue(remembered); }
                    ButtonKt.TextButton((Function0)remembered, null, false, null, null, null, null, null, null, (kotlin.jvm.functions.Function3) PreviewComposables.previewContent8, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
