/*
 * Replays Texts.tintedIcon with the icon, description, tint and modifier captured at construction,
 * using the composer passed to invoke.
 */
package app.ui.screens2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

public final class IconLambda implements kotlin.jvm.functions.Function2 {
    public final ImageVector icon;
    public final String contentDescription;
    public final long tint;
    public final Modifier modifier;
    public final int changedFlags;

    public IconLambda(ImageVector icon, String contentDescription, long tint, Modifier modifier, int changedFlags) {
        this.icon = icon;
        this.contentDescription = contentDescription;
        this.tint = tint;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) o;
        ((Integer) o2).getClass();
        // Sets the lowest bit of the saved flags before updateChangedFlags normalizes them for the
        // call.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        String str = this.contentDescription;
        long j = this.tint;
        Modifier modifier = this.modifier;
        Texts.tintedIcon(this.icon, str, j, modifier, composer, iUpdateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
