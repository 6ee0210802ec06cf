/*
 * Holds the inputs of one of two settings row calls and redraws it on invoke. Each constructor
 * fixes both kind and what payload holds: the String constructor sets kind 0 with a String, and
 * the ComposableLambda constructor sets kind 1 with a lambda. The cast in invoke therefore always
 * matches.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Spolocny holder pre dve rekompozicne lambdy: kind 0 vola settingsTextRow s druhym textom,
 * kind 1 vola settingsContentRow s composable obsahom.
 *
 * @property payload druhy text alebo composable obsah podla kind
 */
public final class TextLambdaComposable implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final String text;
    /**
     * Typed Object because it carries either value. kind must only be set together with payload,
     * as both constructors do, or the cast in invoke throws ClassCastException.
     */
    public final Object payload;
    public final long colorA;
    public final long colorB;
    public final kotlin.jvm.functions.Function0 onAction;
    public final int changedFlags;

    public TextLambdaComposable(String text, kotlin.jvm.functions.Function0 onAction, long colorA, long colorB, ComposableLambda content, int changedFlags) {
        this.kind = 1;
        this.text = text;
        this.onAction = onAction;
        this.colorA = colorA;
        this.colorB = colorB;
        this.payload = content;
        this.changedFlags = changedFlags;
    }

    /**
     * The two calls take the same values in different orders. settingsTextRow wants onAction after
     * the two longs, while settingsContentRow wants it right after text, with the lambda after the
     * longs. Both set the lowest bit of changedFlags before adjustment.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).intValue();
                SettingsComponents.settingsTextRow(this.text, (String) this.payload, this.colorA, this.colorB, this.onAction, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                SettingsComponents.settingsContentRow(this.text, this.onAction, this.colorA, this.colorB, (ComposableLambda) this.payload, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }

    public TextLambdaComposable(String text, String secondText, long colorA, long colorB, kotlin.jvm.functions.Function0 onAction, int changedFlags) {
        this.kind = 0;
        this.text = text;
        this.payload = secondText;
        this.colorA = colorA;
        this.colorB = colorB;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }
}
