/*
 * Re-runs AlbumRepository.render with the arguments captured at construction each time it is
 * invoked with a Composer, as a two-argument Kotlin function.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class UpdatableComposable implements Function2 {

    public final Function3 $onAction;
    public final Function0 $onSubmit;
    public final boolean $success;
    public final Object $topRimAlphaAnim;
    public final Long $updateInfo;
    public final String $updateProgress;
    public final String $updateTitle;
    public final int $$changed;
    public final int $$default;

    public UpdatableComposable(boolean success, String updateTitle, Long updateInfo, String updateProgress,
            List topRimAlphaAnim, Function3 onAction, Function0 onSubmit, int changed, int defaults) {
        this.$success = success;
        this.$updateTitle = updateTitle;
        this.$updateInfo = updateInfo;
        this.$updateProgress = updateProgress;
        // Stored as Object but only ever set from the List parameter, which invoke casts back.
        this.$topRimAlphaAnim = topRimAlphaAnim;
        this.$onAction = onAction;
        this.$onSubmit = onSubmit;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The changed value passed in is read and discarded. render instead gets the captured
        // $$changed with bit 0 set, passed through updateChangedFlags, and $$default unchanged.
        AlbumRepository.render(this.$success, this.$updateTitle, this.$updateInfo, this.$updateProgress, (List) this.$topRimAlphaAnim, this.$onAction, this.$onSubmit, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
