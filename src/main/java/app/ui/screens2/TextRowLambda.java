/*
 * Replays Texts.textRow with the two strings and three colors captured at construction, using the
 * composer passed to invoke.
 */
package app.ui.screens2;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TextRowLambda implements kotlin.jvm.functions.Function2 {
    public final String label;
    public final String subtitle;
    public final long color;
    public final long secondaryColor;
    public final long accentColor;
    public final int changedFlags;

    public TextRowLambda(String label, String subtitle, long color, long secondaryColor, long accentColor, int changedFlags) {
        this.label = label;
        this.subtitle = subtitle;
        this.color = color;
        this.secondaryColor = secondaryColor;
        this.accentColor = accentColor;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o2).intValue();
        // Sets the lowest bit of the saved flags before they are normalized.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Texts.textRow(this.label, this.subtitle, this.color, this.secondaryColor, this.accentColor, composer, iUpdateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
