/*
 * Replays one of two SettingsComposables calls, chosen by the variant each constructor fixes: the
 * Modifier constructor sets variant 0 and replays clickableCard, and the ImageVector constructor
 * sets variant 1 and replays iconActionItem. The content and extra fields are typed Object and
 * cast back in invoke, so their runtime types depend on which constructor built the instance.
 */
package app.ui.screens2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    // 0 calls the clickable card, any other value the icon action item
    public final int variant;
    public final Object extra;
    public final int flags;
    public final String label;
    public final Object content;
    public final boolean enabled;
    public final Function0 onClick;

    /**
     * In this form, content must be a Modifier and extra a ComposableLambda, because the case 0
     * branch casts them back to those types.
     */
    public ComposableInvoker(Modifier content, boolean enabled, Function0 onClick, ComposableLambda extra, String label, int flags) {
        this.variant = 0;
        this.content = content;
        this.enabled = enabled;
        this.onClick = onClick;
        this.extra = extra;
        this.label = label;
        this.flags = flags;
    }

    /**
     * In this form, content is the icon and extra a second string; the default branch casts them
     * to ImageVector and String.
     */
    public ComposableInvoker(ImageVector content, String label, String extra, boolean enabled, Function0 onClick, int flags) {
        this.variant = 1;
        this.content = content;
        this.label = label;
        this.extra = extra;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.variant) {
            case 0: {
                Composer p02 = (Composer)p0;
                ((Number)p1).intValue();
                // Bit 0 is ORed into the stored flags before updateChangedFlags, the same step the
                // default branch repeats for iconActionItem.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String label = this.label;
                SettingsComposables.clickableCard((Modifier)this.content, this.enabled, this.onClick, (ComposableLambda)this.extra, label, p02, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer p03 = (Composer)p0;
                ((Number)p1).intValue();
                final int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
                SettingsComposables.iconActionItem((ImageVector)this.content, this.label, (String)this.extra, this.enabled, this.onClick, p03, updateChangedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
