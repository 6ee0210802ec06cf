/*
 * Restart callback for a composable section. When invoked with a Composer, it calls
 * AlbumSection.albumSection or AlbumSection.pickedImageSection again with the arguments captured
 * at construction. kind selects the target, and content must be an Album for kind 0 and a
 * PickedImage otherwise, or the cast fails with ClassCastException.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.album.AlbumCleanupInfo;

import com.drameza.v3.data.model.Album;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2
{
    public final int kind;

    public final Object content;
    public final AlbumCleanupInfo colors;
    public final boolean enabled;
    public final boolean selected;
    public final float elevation;

    public final long color;
    public final long contentColor;
    public final long borderColor;
    public final boolean checked;
    public final Function0 onClick;
    /**
     * Changed flags from the original call, reused unchanged on every restart.
     */
    public final int changed;

    public ComposableWrapper(Object content, AlbumCleanupInfo colors, boolean enabled, boolean selected,
                             float elevation, long color, long contentColor, long borderColor, boolean checked, Function0 onClick, int changed, int kind) {
        this.kind = kind;
        this.content = content;
        this.colors = colors;
        this.enabled = enabled;
        this.selected = selected;
        this.elevation = elevation;
        this.color = color;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.checked = checked;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();

                // The integer second argument is unboxed but not used. The flags come from the
                // saved changed value with its lowest bit set, adjusted by updateChangedFlags.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                AlbumSection.albumSection((Album) content, colors, enabled, selected, elevation, color, contentColor, borderColor, checked, onClick, composer, $changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();

                int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                // Every kind other than 0 lands here, so any other kind value is treated as a
                // picked image.
                AlbumSection.pickedImageSection((PickedImage) content, colors, enabled, selected, elevation, color, contentColor, borderColor, checked, onClick, composer, $changed);
                return Unit.INSTANCE;
            }
        }
    }
}
