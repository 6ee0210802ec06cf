/*
 * Replays one ScreenComponents.sectionTitle call as a function of a Composer and an Integer. It
 * passes the two stored long values, the text and the changed mask with bit 0 set. The Integer is
 * only checked by getClass, which throws on null.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TitleComposable implements kotlin.jvm.functions.Function2 {
    public final long titleColor;
    public final long subtitleColor;
    public final String text;
    public final int changed;

    public TitleComposable(
            final long titleColor,
            final long subtitleColor,
            final String text,
            final int changed) {
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj1) {
        final Composer composer = (Composer) obj;
        ((Integer) obj1).getClass();
        ScreenComponents.sectionTitle(titleColor, subtitleColor, text, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
