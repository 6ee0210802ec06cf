/*
 * Redraws one SettingsComposables.switchGroup call from stored values. invoke forwards the three
 * booleans and the three callbacks in field order, then the Composer and the adjusted flag word.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Rekompozicny lambda pre SettingsComposables.switchGroup.
 */
public final class FlagsComposable implements kotlin.jvm.functions.Function2 {
    public final boolean isFirst;
    public final boolean isLast;
    public final boolean isActive;
    public final kotlin.jvm.functions.Function1 onOne;
    public final kotlin.jvm.functions.Function1 onTwo;
    public final kotlin.jvm.functions.Function1 onThree;
    /**
     * Captured flag word. invoke sets its lowest bit before updateChangedFlags, so 2 is passed in
     * as 3.
     */
    public final int changedFlags;

    public FlagsComposable(boolean isFirst, boolean isLast, boolean isActive, kotlin.jvm.functions.Function1 onOne, kotlin.jvm.functions.Function1 onTwo, kotlin.jvm.functions.Function1 onThree, int changedFlags) {
        this.isFirst = isFirst;
        this.isLast = isLast;
        this.isActive = isActive;
        this.onOne = onOne;
        this.onTwo = onTwo;
        this.onThree = onThree;
        this.changedFlags = changedFlags;
    }

    /**
     * The second argument must be an Integer. Its value is read and dropped, and null throws
     * NullPointerException on unboxing.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        SettingsComposables.switchGroup(this.isFirst, this.isLast, this.isActive, this.onOne, this.onTwo, this.onThree, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
