/*
 * Replays a label composable for a stored string. Kind 0 calls AlbumComposables.albumLabel, and
 * any other kind calls SettingsComposables.settingsLabel, each with the Composer given to invoke.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringContentLambda implements Function2 {
    public final String text;
    public final int changedFlags;
    public final int kind;

    public StringContentLambda(String text, int changedFlags, int kind) {
        this.kind = kind;
        this.text = text;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) flagsArg).getClass();
                // The incoming flags are ignored. The stored word, with its lowest bit set, is
                // adjusted and passed instead; for example, 2 becomes 3 before adjustment.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                String label = this.text;
                AlbumComposables.albumLabel(label, composer, flags);
                return Unit.INSTANCE;
            default:
                Composer settingsComposer = (Composer) composerArg;
                ((Integer) flagsArg).intValue();
                int settingsFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                String settingsLabel = this.text;
                SettingsComposables.settingsLabel(settingsLabel, settingsComposer, settingsFlags);
                return Unit.INSTANCE;
        }
    }
}
