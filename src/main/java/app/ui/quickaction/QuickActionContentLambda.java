/*
 * Restart lambda for quickActionButton: it stores every argument of one call. When invoked with a
 * Composer and an Integer, it calls quickActionButton again with the same values and that
 * composer. kind selects a branch, but both branches make the same call, so every kind value
 * behaves alike, and the lambda returns Unit.
 */
package app.ui.quickaction;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

public final class QuickActionContentLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final boolean expanded;
    public final boolean visible;
    public final boolean enabled;
    public final float offsetX;
    public final float offsetY;
    public final SafeArea safeArea;
    /**
     * Passed through unchanged as the seventh and eighth arguments, in this order.
     */
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function2 content;
    public final Modifier modifier;
    public final int changedFlags;

    public QuickActionContentLambda(boolean expanded, boolean visible, boolean enabled, float offsetX, float offsetY, SafeArea safeArea, kotlin.jvm.functions.Function0 action, kotlin.jvm.functions.Function0 action2, kotlin.jvm.functions.Function2 composableContent, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.expanded = expanded;
        this.visible = visible;
        this.enabled = enabled;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.safeArea = safeArea;
        this.onDismiss = action;
        this.onClick = action2;
        this.content = composableContent;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The stored changedFlags get their lowest bit set before updateChangedFlags
                // normalises them. The re-run therefore uses the flags captured at creation plus
                // that bit, not any flags the invoker passes.
                QuickActionButtonKt.quickActionButton(this.expanded, this.visible, this.enabled, this.offsetX, this.offsetY, this.safeArea, this.onDismiss, this.onClick, this.content, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                QuickActionButtonKt.quickActionButton(this.expanded, this.visible, this.enabled, this.offsetX, this.offsetY, this.safeArea, this.onDismiss, this.onClick, this.content, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}
