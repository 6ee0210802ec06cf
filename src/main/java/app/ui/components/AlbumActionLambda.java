/*
 * A single Function0 that performs one of three click actions, chosen by the constructor that
 * built it. Variant 0 toggles an album in a selection set or opens it. Variant 1 gives a haptic
 * tick, then either calls a disabled handler or sets a MutableState flag. Variant 2 vibrates, then
 * either calls an enabled handler or reports the card's on-screen bounds. The shared Object fields
 * mean different things per variant, so each branch of invoke casts them to match its own
 * constructor, and every branch returns kotlin.Unit.INSTANCE.
 */
package app.ui.components;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;

import app.permissions.VibrationHelper;
import app.ui.screens2.CoordinatesHolder;
import com.drameza.v3.data.model.Album;

import java.util.LinkedHashSet;
import java.util.Set;

public final class AlbumActionLambda implements kotlin.jvm.functions.Function0 {
    /**
     * Always 0, 1 or 2, fixed by the constructor; it picks the invoke branch and so decides how
     * the Object fields are cast.
     */
    public final int variant;
    public final Object $primary;
    public final boolean $enabled;
    public final Object $secondary;
    public final Object $extra;
    public final Object $holder;

    /**
     * Variant 1: $primary is the Context, $secondary the disabled handler, $extra the enabled
     * handler, and $holder the state that gets set to true.
     */
    public AlbumActionLambda(Context context, boolean enabled, kotlin.jvm.functions.Function0 onDisabled, kotlin.jvm.functions.Function0 onEnabled, MutableState state) {
        this.variant = 1;
        this.$primary = context;
        this.$enabled = enabled;
        this.$secondary = onDisabled;
        this.$extra = onEnabled;
        this.$holder = state;
    }

    /**
     * Variant 2: $secondary is the Context, $extra the enabled handler, $holder the card
     * coordinates, and $primary the callback that receives bounds.
     */
    public AlbumActionLambda(boolean enabled, Context context, kotlin.jvm.functions.Function0 onEnabled, CoordinatesHolder cardCoords, kotlin.jvm.functions.Function1 onBounds) {
        this.variant = 2;
        this.$enabled = enabled;
        this.$secondary = context;
        this.$extra = onEnabled;
        this.$holder = cardCoords;
        this.$primary = onBounds;
    }

    /**
     * Variant 0: $enabled means selection mode, and $extra holds the current selected ids, which
     * are read but never changed in place.
     */
    public AlbumActionLambda(boolean enabled, kotlin.jvm.functions.Function1 toggleSelection, Set selectedAlbumIds, Album album, kotlin.jvm.functions.Function1 onAlbumClick) {
        this.variant = 0;
        this.$enabled = enabled;
        this.$primary = toggleSelection;
        this.$extra = selectedAlbumIds;
        this.$holder = album;
        this.$secondary = onAlbumClick;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    Album item = (Album) this.$holder;
                    // In selection mode, toggleSelection receives a copy of the selected ids with
                    // this album's id toggled. Otherwise onAlbumClick receives
                    // the album.
                    if (this.$enabled) {
                        String id = item.getId();
                        // Copying leaves the caller's set untouched, and LinkedHashSet keeps
                        // insertion order. For example, ids {a, b} with album b makes add return
                        // false, so b is removed and {a} is passed on; album c gives {a, b, c}.
                        LinkedHashSet set = new LinkedHashSet((Set) this.$extra);
                        if (!set.add(id)) set.remove(id);
                        ((kotlin.jvm.functions.Function1) this.$primary).invoke(set);
                    } else {
                        ((kotlin.jvm.functions.Function1) this.$secondary).invoke(item);
                    }
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                // The tick comes before either branch, so disabled presses vibrate too.
                VibrationHelper.tick((Context) this.$primary);
                if (!this.$enabled) {
                    ((kotlin.jvm.functions.Function0) this.$secondary).invoke();
                } else if ((kotlin.jvm.functions.Function0) this.$extra != null) {
                    Boolean value = Boolean.TRUE;
                    ((MutableState) this.$holder).setValue(value);
                }
                return kotlin.Unit.INSTANCE;
            default:
                {
                    boolean enabled = this.$enabled;
                    Context context = (Context) this.$secondary;
                    if (enabled) {
                        VibrationHelper.vibrate(context, false);
                        ((kotlin.jvm.functions.Function0) this.$extra).invoke();
                    } else {
                        VibrationHelper.vibrate(context, false);
                        // Coordinates that are no longer attached are treated like missing ones,
                        // so boundsInRoot is only called on attached coordinates.
                        LayoutCoordinates coordinates = ((CoordinatesHolder) this.$holder).coordinates;
                        Rect rect = null;
                        if (coordinates != null) {
                            if (!coordinates.isAttached()) {
                                coordinates = null;
                            }
                            if (coordinates != null) {
                                rect = LayoutCoordinatesKt.boundsInRoot(coordinates);
                            }
                        }
                        // Found bounds become left, top, width and height plus a fixed 4.0F;
                        // otherwise a default SourceRect is built, so the callback always gets an
                        // object.
                        SourceRect bounds = rect != null
                                ? new SourceRect(rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight(), 4.0F)
                                : new SourceRect();
                        ((kotlin.jvm.functions.Function1) this.$primary).invoke(bounds);
                    }
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
