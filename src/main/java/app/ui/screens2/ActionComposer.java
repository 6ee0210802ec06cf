/*
 * Defers a composable call: the constructor captures arguments and a mode, and each time the
 * Compose runtime calls invoke with a Composer, those values are replayed into one of four
 * composables chosen by mode. Modes 0 to 2 cast key and index to String and call
 * ModeComposables.ModeOption, SettingCard.SettingRow or SettingCard.SettingToggle. Any other mode
 * casts them to Album and ImageFile for AlbumPreviewItem.render. The casts run only inside invoke,
 * so each constructor must pair the mode with key and index values of the matching types.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components.AlbumPreviewItem;

import com.drameza.v3.data.model.Album;
import com.drameza.v3.data.model.ImageFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionComposer implements Function2<Composer, Integer, Unit> {
    /**
     * Set only by a constructor and read only by invoke to pick the branch, which also decides how
     * key and index are cast.
     */
    public final int mode;
    public final boolean raw;
    public final long eventStart;
    public final Object key;
    public final int changed;
    public final long changedFlags;
    public final Object index;
    public final Function0 action;

    /**
     * Key and index are Strings here, so the mode passed must be 0, 1 or 2; any higher value sends
     * invoke to the Album cast in the default branch.
     */
    public ActionComposer(String str, String str2, boolean raw, long eventStart, long changedFlags, Function0 action, int changed, int mode) {
        this.mode = mode;
        this.key = str;
        this.index = str2;
        this.raw = raw;
        this.eventStart = eventStart;
        this.changedFlags = changedFlags;
        this.action = action;
        this.changed = changed;
    }

    /**
     * Fixes mode 3, so invoke takes the default branch and passes the Album and ImageFile to
     * AlbumPreviewItem.render.
     */
    public ActionComposer(Album album, ImageFile imageFile, Function0 action, long eventStart, long changedFlags, boolean raw, int changed) {
        this.mode = 3;
        this.key = album;
        this.index = imageFile;
        this.action = action;
        this.eventStart = eventStart;
        this.changedFlags = changedFlags;
        this.raw = raw;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer num) {
        switch (this.mode) {
            case 0:
                ModeComposables.ModeOption(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.eventStart, this.changedFlags, composer, (String) this.key, (String) this.index, this.action, this.raw);
                break;
            case 1:
                boolean z = this.raw;
                SettingCard.SettingRow(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.eventStart, this.changedFlags, composer, (String) this.key, (String) this.index, this.action, z);
                break;
            case 2:
                boolean z2 = this.raw;
                SettingCard.SettingToggle(RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.eventStart, this.changedFlags, composer, (String) this.key, (String) this.index, this.action, z2);
                break;
            default:
                AlbumPreviewItem.render((Album) this.key, (ImageFile) this.index, this.action, this.eventStart, this.changedFlags, this.raw, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Equivalent to the first constructor with mode 0, but here raw comes after the two long
     * values in the parameter list.
     */
    public ActionComposer(String str, String str2, long eventStart, long changedFlags, boolean raw, Function0 action, int changed) {
        this.mode = 0;
        this.key = str;
        this.index = str2;
        this.eventStart = eventStart;
        this.changedFlags = changedFlags;
        this.raw = raw;
        this.action = action;
        this.changed = changed;
    }

}
