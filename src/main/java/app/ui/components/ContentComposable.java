/*
 * Restart callback that re-invokes one of three composables with values captured at construction.
 * Kind 0 calls ImagePage.show with a ViewerSwipeState, kind 1 calls ImageMenu.show with a
 * MenuItem, and any other kind calls SystemAlbumViewScreen with a String. The first constructor
 * takes kind from its caller, while the second always sets kind 2. content and modifier are stored
 * as Object and cast per kind, so a mismatch fails with ClassCastException.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.screens2.SystemAlbumViewScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentComposable implements Function2
{
    public final int kind;
    public final Object content;
    public final Function0 onClick;
    /**
     * Holds a Modifier.Companion for kinds 0 and 1 and a List for kind 2.
     */
    public final Object modifier;
    public final boolean enabled;
    public final boolean selected;
    public final boolean checked;

    public final int style;
    public final int changed;

    /**
     * Used with kind 0 or 1. With any other kind, the default branch casts modifier to List.
     */
    public ContentComposable(Object content, Function0 onClick, Modifier.Companion modifier, boolean enabled, boolean selected, boolean checked, int style, int changed, int kind) {

        this.kind = kind;
        this.content = content;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.checked = checked;
        this.style = style;
        this.changed = changed;
    }

    /**
     * The argument order differs here: the List comes second and is kept in the modifier field.
     */
    public ContentComposable(String content, List modifier, Function0 onClick, boolean enabled, boolean selected, boolean checked, int style, int changed) {

        this.kind = 2;
        this.content = content;
        this.modifier = modifier;
        this.onClick = onClick;
        this.enabled = enabled;
        this.selected = selected;
        this.checked = checked;
        this.style = style;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                // Each branch sets the lowest bit of the saved flags and lets updateChangedFlags
                // adjust them before restarting the call; the unboxed second argument is not used.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                var content = (ViewerSwipeState) this.content;
                var checked = this.checked;
                int style = this.style;
                ImagePage.show(content, onClick, (Modifier.Companion) modifier, enabled, selected, checked, style, composer, $changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                var content = (MenuItem) this.content;
                var checked = this.checked;
                int style = this.style;
                ImageMenu.show(content, onClick, (Modifier.Companion) modifier, enabled, selected, checked, style, composer, $changed);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 or 1 reaches this branch.
            default: {
                Composer composer = (Composer) p1;
                ((Number) p2).intValue();
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                var content = (String) this.content;
                var checked = this.checked;
                int style = this.style;
                SystemAlbumViewScreenKt.SystemAlbumViewScreen(content, (List) modifier, onClick, enabled, selected, checked, style, composer, $changed);
                return Unit.INSTANCE;
            }
        }
    }
}
