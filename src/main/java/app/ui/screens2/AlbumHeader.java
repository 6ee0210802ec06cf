/*
 * Replays one ScreenComponents.albumHeader call as a two-argument function of a Composer and an
 * Integer. The album, the expanded flag, three long values, the click callback and the changed
 * bitmask are captured at construction. Each invoke passes them back in the same order and returns
 * Unit.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.drameza.v3.data.model.Album;

public final class AlbumHeader implements kotlin.jvm.functions.Function2 {
    public final Album album;
    public final boolean isExpanded;
    public final long backgroundColor;
    public final long contentColor;
    public final long borderColor;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changed;

    public AlbumHeader(
            final Album album,
            final boolean isExpanded,
            final long backgroundColor,
            final long contentColor,
            final long borderColor,
            final kotlin.jvm.functions.Function0 onClick,
            final int changed
    ) {
        this.album = album;
        this.isExpanded = isExpanded;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(
            final Object pressed,
            final Object obj1
    ) {
        // The cast fails with ClassCastException for anything but a Composer. The Integer is
        // unboxed only for its type and null check, and its value is not used.
        final Composer composer = (Composer) pressed;
        ((Integer) obj1).intValue();
        // Bit 0 is ORed into the stored mask, so a captured changed of 0 becomes
        // updateChangedFlags(1).
        ScreenComponents.albumHeader(
                album,
                isExpanded,
                backgroundColor,
                contentColor,
                borderColor,
                onClick,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1)
        );
        return kotlin.Unit.INSTANCE;
    }
}
