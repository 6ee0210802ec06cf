package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

/**
 * Restart lambda for the settings screen. It captures every argument of settingsScreen, so it must
 * change whenever that signature changes.
 */
public final class SettingsScreenContent implements w0.e_2 {
    public final List rows;
    public final List tags;
    public final w0.e_2 header;
    public final w0.e_2 footer;
    public final w0.f_2 layout;
    public final w0.c_2 leading;
    public final w0.c_2 trailing;
    public final w0.c_2 icon;
    public final w0.c_2 action;
    public final w0.c_2 toggle;
    public final w0.e_2 body;
    public final w0.c_2 callback;
    public final w0.a onBack;
    public final String title;
    public final boolean showIcon;
    public final boolean enabled;
    public final boolean visible;
    public final int variant;
    public final w0.e_2 top;
    public final w0.e_2 bottom;
    public final w0.c_2 onClick;
    public final int changedFlags;
    public final int changedFlags1;
    public final int changedFlags2;

    /**
     * Parameters are stored in the same order settingsScreen expects them. Swapping two of the
     * same type, such as the w0.c_2 callbacks, would still compile but would wire the wrong
     * behaviour.
     */
    public SettingsScreenContent(List list, List list2, w0.e_2 composableContent, w0.e_2 composableContent2, w0.f_2 columnContent, w0.c_2 function1, w0.c_2 function12, w0.c_2 function13, w0.c_2 function14, w0.c_2 function15, w0.e_2 composableContent3, w0.c_2 function16, w0.a action, String str, boolean z, boolean z2, boolean z3, int i, w0.e_2 composableContent4, w0.e_2 composableContent5, w0.c_2 function17, int i2, int i3, int i4) {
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
        this.onBack = action;
        this.title = str;
        this.showIcon = z;
        this.enabled = z2;
        this.visible = z3;
        this.variant = i;
        this.top = composableContent4;
        this.bottom = composableContent5;
        this.onClick = function17;
        this.changedFlags = i2;
        this.changedFlags1 = i3;
        this.changedFlags2 = i4;
    }

    @Override
    public Object invoke(Object composer, Object integer) {
        ((Integer) integer).intValue();
        // The three change masks belong to consecutive groups of parameters. Only the first gets
        // the force bit, and the other two are only normalised.
        DialogComposables2.settingsScreen(this.rows, this.tags, this.header, this.footer, this.layout, this.leading, this.trailing, this.icon, this.action, this.toggle, this.body, this.callback, this.onBack, this.title, this.showIcon, this.enabled, this.visible, this.variant, this.top, this.bottom, this.onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2));
        return j0.n_2.a;
    }
}
