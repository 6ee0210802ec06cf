/*
 * Composable content lambda that calls SwitchRowComposable.SwitchRow with the checked value,
 * change callback and Modifier.Companion it captured, passing on the Composer it receives.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Merepresentasikan konten Composable dengan parameter berikut:
 * boolean, Function1, Modifier.Companion, Int.
 *
 */
public final class ButtonComposable implements Function2 {
    public final boolean checked;
    public final Function1 onCheckedChange;
    public final Modifier.Companion modifier;
    public final int flags;

    public ButtonComposable(boolean checked, Function1 onCheckedChange, Modifier.Companion modifier, int flags) {
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Number)changedArg).intValue();
        // The stored flags get bit 0 set before updateChangedFlags, so 0 becomes 1 and 3 stays 3;
        // the value depends only on the captured flags, not on the second invoke argument.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        SwitchRowComposable.SwitchRow(this.checked, this.onCheckedChange, this.modifier, composer, changedFlags);
        return Unit.INSTANCE;
    }

}
