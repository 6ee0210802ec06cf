/*
 * Replays DialogComposables2.settingsScreen on the Composer that invoke receives. It passes 21
 * captured arguments (lists, function slots, callbacks, a title, three booleans and a variant)
 * plus three flag words. Each field maps one to one to a constructor parameter and then to the
 * same argument position in the call.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

public final class SettingsScreenContent implements kotlin.jvm.functions.Function2 {
    public final List rows;
    public final List tags;
    /**
     * header and footer are two-argument function slots, like body, top and bottom.
     */
    public final kotlin.jvm.functions.Function2 header;
    public final kotlin.jvm.functions.Function2 footer;
    /**
     * layout is the only three-argument function.
     */
    public final kotlin.jvm.functions.Function3 layout;
    /**
     * The five Function1 fields from leading through toggle sit next to each other and are matched
     * by position to function1 through function15.
     */
    public final kotlin.jvm.functions.Function1 leading;
    public final kotlin.jvm.functions.Function1 trailing;
    public final kotlin.jvm.functions.Function1 icon;
    public final kotlin.jvm.functions.Function1 action;
    public final kotlin.jvm.functions.Function1 toggle;
    public final kotlin.jvm.functions.Function2 body;
    public final kotlin.jvm.functions.Function1 callback;
    public final kotlin.jvm.functions.Function0 onBack;
    public final String title;
    public final boolean showIcon;
    public final boolean enabled;
    public final boolean visible;
    public final int variant;
    public final kotlin.jvm.functions.Function2 top;
    public final kotlin.jvm.functions.Function2 bottom;
    public final kotlin.jvm.functions.Function1 onClick;
    /**
     * Three flag words are kept because the call takes three, and each is normalised separately.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    /**
     * Parameters are stored in the same order settingsScreen expects them. Swapping two of the
     * same type, such as the kotlin.jvm.functions.Function1 callbacks, would still compile but would wire the wrong
     * behaviour.
     */
    public SettingsScreenContent(List list, List list2, kotlin.jvm.functions.Function2 composableContent, kotlin.jvm.functions.Function2 composableContent2, kotlin.jvm.functions.Function3 columnContent, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, kotlin.jvm.functions.Function1 function13, kotlin.jvm.functions.Function1 function14, kotlin.jvm.functions.Function1 function15, kotlin.jvm.functions.Function2 composableContent3, kotlin.jvm.functions.Function1 function16, kotlin.jvm.functions.Function0 action, String title, boolean showIcon, boolean enabled, boolean visible, int variant, kotlin.jvm.functions.Function2 composableContent4, kotlin.jvm.functions.Function2 composableContent5, kotlin.jvm.functions.Function1 function17, int changedFlags, int changedFlags1, int changedFlags2) {
        this.rows = list;
        this.tags = list2;
        this.header = composableContent;
        this.footer = composableContent2;
        this.layout = columnContent;
        this.leading = function1;
        this.trailing = function12;
        this.icon = function13;
        this.action = function14;
        this.toggle = function15;
        this.body = composableContent3;
        this.callback = function16;
        // action, the only Function0 parameter, becomes onBack.
        this.onBack = action;
        this.title = title;
        this.showIcon = showIcon;
        this.enabled = enabled;
        this.visible = visible;
        this.variant = variant;
        this.top = composableContent4;
        this.bottom = composableContent5;
        this.onClick = function17;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public Object invoke(Object composer, Object integer) {
        ((Integer) integer).intValue();
        // Only changedFlags has bit 0 set before updateChangedFlags; changedFlags1 and
        // changedFlags2 are normalised as stored. The runtime's Integer argument is cast and
        // dropped.
        DialogComposables2.settingsScreen(this.rows, this.tags, this.header, this.footer, this.layout, this.leading, this.trailing, this.icon, this.action, this.toggle, this.body, this.callback, this.onBack, this.title, this.showIcon, this.enabled, this.visible, this.variant, this.top, this.bottom, this.onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
        return kotlin.Unit.INSTANCE;
    }
}
