/*
 * Replays DialogComposables2.optionList on the Composer given to invoke. It passes the captured
 * lists, title, selection and dismiss callbacks, and enabled flag.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.ArrayList;
import java.util.List;

public final class OptionListContent implements kotlin.jvm.functions.Function2 {
    public final ArrayList items;
    public final List options;
    public final String title;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final boolean enabled;
    public final int changedFlags;

    /**
     * items must be an ArrayList, while options may be any List. Both are stored as given.
     */
    public OptionListContent(ArrayList arrayList, List list, String title, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 action, boolean enabled, int changedFlags) {
        this.items = arrayList;
        this.options = list;
        this.title = title;
        this.onSelect = function1;
        this.onDismiss = action;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object composer, Object integer) {
        ((Integer) integer).intValue();
        // The flags pass through updateChangedFlags with bit 0 set, and the runtime's int is only
        // cast.
        DialogComposables2.optionList(this.items, this.options, this.title, this.onSelect, this.onDismiss, this.enabled, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
