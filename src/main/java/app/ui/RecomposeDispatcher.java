/*
 * Calls one of seven composables, chosen by kind, with the content and flag bits captured at
 * construction. Kinds 0 to 5 each map to a fixed composable, and every other kind value falls
 * through to Texts.labelText. The flags argument passed to invoke is unboxed and otherwise
 * ignored, so the stored flags are always the ones forwarded.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.screens2.Buttons;
import app.ui.screens2.Cards;
import app.ui.screens2.ColorPalette;
import app.ui.screens2.DownloadStatusResolver;
import app.ui.screens2.Switches;
import app.ui.screens2.Texts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecomposeDispatcher implements Function2 {
    public final int kind;
    public final Function0 content;
    /**
     * Change flags of the call being repeated; invoke ORs in the low bit before forwarding them.
     */
    public final int flags;

    /**
     * Argument order is flags, kind, content, which differs from the field order.
     */
    public RecomposeDispatcher(int flags, int kind, Function0 content) {
        this.kind = kind;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flags) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) flags).intValue();
        switch (kind) {
            case 0: {
                // Setting bit 0 marks the call as forced, so the callee runs its body even with
                // unchanged inputs, and updateChangedFlags adjusts the other bits for the repeated
                // call. For example, stored flags of 0 forward updateChangedFlags(1).
                int force = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                MainScreensKt.permissionRequestScreen(this.content, composer, force);
                return Unit.INSTANCE;
            }
            case 1: {
                int force = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DownloadStatusResolver.downloadStatus(this.content, composer, force);
                return Unit.INSTANCE;
            }
            case 2: {
                int force = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ColorPalette.colorSwatch(this.content, composer, force);
                return Unit.INSTANCE;
            }
            case 3: {
                int force = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Cards.card(this.content, composer, force);
                return Unit.INSTANCE;
            }
            case 4: {
                int force = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Buttons.actionButton(this.content, composer, force);
                return Unit.INSTANCE;
            }
            case 5: {
                int force = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Switches.switchToggle(this.content, composer, force);
                return Unit.INSTANCE;
            }
            // Any kind outside 0 to 5, including negative values, draws Texts.labelText.
            default: {
                int force = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                Texts.labelText(this.content, composer, force);
                return Unit.INSTANCE;
            }
        }
    }
}
