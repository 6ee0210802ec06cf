/*
 * Serves three different composables through one class: the variant picks RoundedBox.roundedBox,
 * AnimatedScreenHost or ColorPalette.content. The four stored arguments are cast to that target's
 * parameter types only when invoke runs. One change-flag word is stored and rebuilt with bit 0 set
 * for each restart.
 */
package app.ui.components;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import app.navigation.AppScreen;
import app.navigation.AnimatedScreenHostKt;
import app.ui.screens2.ColorPalette;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The four args are untyped, and their types depend on the variant. Variant 0 takes Modifier,
 * RoundedCornerShape, Alignment and ComposableLambda. Variant 1 takes AppScreen, Function0 and
 * two Function2. Any other variant takes four Strings. A mismatch throws ClassCastException in
 * invoke.
 */
public final class SwitchableContentLambda implements Function2 {
    /**
     * Checked only in invoke. Variants 0 and 1 have their own branches, and every other value
     * falls to the ColorPalette branch.
     */
    public final int variant;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final int changedFlags;

    public SwitchableContentLambda(Object arg0, Object arg1, Object arg2, Object arg3, int changedFlags,
            int variant) {
        this.variant = variant;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.changedFlags = changedFlags;
    }

    // Restarts the composable chosen by the variant with the captured arguments
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // changedArg is not read, and each branch builds its flags from the stored
                    // word alone.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    Alignment alignment = (Alignment) this.arg2;
                    ComposableLambda content = (ComposableLambda) this.arg3;
                    // Modifier and shape come from arg0 and arg1, and alignment and content from
                    // arg2 and arg3, matching the order roundedBox takes.
                    RoundedBox.roundedBox((Modifier) arg0, (RoundedCornerShape) arg1, alignment, content, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    // arg0 through arg3 go to AnimatedScreenHost in the same order, so the caller
                    // must store the screen first and the two Function2 values in the order that
                    // function takes them.
                    AnimatedScreenHostKt.AnimatedScreenHost((AppScreen) arg0, (Function0) arg1, (Function2) this.arg2,
                            (Function2) this.arg3, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    // A null arg passes the String cast, so null values reach the target
                    // unchecked.
                    ColorPalette.content((String) arg0, (String) arg1, (String) this.arg2, (String) this.arg3,
                            composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
