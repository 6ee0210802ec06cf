/*
 * Draws one of two small composable contents chosen by kind. Kind 0 shows a visibility icon, and
 * any other kind shows a deletion confirmation text. Both skip their work when Compose reports
 * nothing changed, and both wrap the body in trace events when tracing is on. tintState is read as
 * a color for kind 0 but cast to a MutableState holding a Set for other kinds, so the state passed
 * in must match the kind.
 */
package app.ui.screens2;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.VisibilityKt;
import androidx.compose.material.icons.outlined.VisibilityOffKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.ui.ComposeBridge;
import androidx.compose.ui.unit.Dp;

import java.util.Set;

public final class TagActionComposable implements kotlin.jvm.functions.Function2 {
    public final int kind;
    /**
     * For kind 0 this picks either the open or the crossed-out eye icon, together with its
     * description. For other kinds it picks one of two fixed text colors.
     */
    public final boolean enabled;
    public final State tintState;

    public TagActionComposable(State tintState, int kind, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
        this.tintState = tintState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                // When the low two bits of changed equal 2, the inputs are unchanged. If the
                // composer also allows skipping, the body is not run and skipToGroupEnd closes the
                // group.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    break;
                } else {
                    // traceEventStart and traceEventEnd are each guarded by isTraceInProgress, so
                    // an end is only emitted while tracing is on.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-839308562, changed, -1, "com.drameza.v3.ui.screens.TagOrderItem.<anonymous>.<anonymous> (AlbumTagManagementScreen.kt:942)");
                    }
                    // The icon and its description both switch on enabled, so the description
                    // always matches the icon shown.
                    ImageVector visibility = this.enabled ? VisibilityKt.getVisibility(Icons.Outlined.INSTANCE) : VisibilityOffKt.getVisibilityOff(Icons.Outlined.INSTANCE);
                    String description = this.enabled ? "隐藏" : "显示";
                    // The value is unboxed into a packed long color and read during composition,
                    // so a change to this state recomposes the icon with the new tint.
                    long tint = ComposeBridge.unboxColor(this.tintState.getValue());
                    ComposeBridge.Icon(visibility, description, ComposeBridge.size(Modifier.Companion, 22), tint, composer, 384, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                }
                break;
            default:
                Composer composer2 = (Composer) composerArg;
                int changed2 = ((Integer) changedArg).intValue();
                if ((changed2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    break;
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1747681036, changed2, -1, "com.drameza.v3.ui.screens.AlbumContentView.<anonymous>.<anonymous> (AlbumViewScreen.kt:1033)");
                    }
                    // The count in the message is the size of the Set held in the state; for
                    // example, a set of 3 items puts 3 into the text. The text color is one of two
                    // fixed ARGB values chosen by enabled.
                    ComposeBridge.Text("确定要删除选中的 " + ((Set) ((MutableState) this.tintState).getValue()).size() + " 张图片吗？\n\n此操作将永久删除图片，无法恢复。", ColorKt.Color(this.enabled ? 4289638066L : 4282137667L), null, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                        break;
                    }
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
