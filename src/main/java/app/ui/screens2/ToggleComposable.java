/*
 * Redraws one of four one-argument settings rows from a stored boolean and flag word. kind picks
 * the function: 0 togglePreferencesRow, 1 toggleNavRow and 2 toggleSettingRow in
 * SettingsComposables, and anything else SettingsComponents.toggleRow.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Spolocny holder pre jednoduche rekompozicne lambdy prepinacov; kind vyberie volanu funkciu.
 */
public final class ToggleComposable implements kotlin.jvm.functions.Function2 {
    /**
     * Set once from the constructor's last parameter. A value such as 5 or -1 is not rejected and
     * reaches the default branch.
     */
    public final int kind;
    public final boolean enabled;
    public final int changedFlags;

    public ToggleComposable(boolean enabled, int changedFlags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    /**
     * Every branch sets the lowest bit of changedFlags before updateChangedFlags. Every branch
     * also requires obj2 to be an Integer and throws for null.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                ((Integer) obj2).getClass();
                SettingsComposables.togglePreferencesRow(this.enabled, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                ((Integer) obj2).getClass();
                SettingsComposables.toggleNavRow(this.enabled, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                SettingsComposables.toggleSettingRow(this.enabled, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                SettingsComponents.toggleRow(this.enabled, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
