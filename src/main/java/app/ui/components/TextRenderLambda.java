/*
 * Holds a title, subtitle, two long colour values and changed bits, so a recompose scope can
 * repeat a text composable. Variant 0 calls AlbumCountHeader.HeaderTitle and every other variant
 * calls ModeComposables.ModeTitle. Both receive the same four values in the same order.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.screens2.ModeComposables;

/**
 * Stores a composable invocation with two strings, two colors, and a changed-bits value.
 *
 * <p>When rendered, the lambda invokes one of two composables, chosen by {@link #variant},
 * with those arguments.</p>
 */
public final class TextRenderLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Compared only against 0; every other value takes the ModeTitle branch.
     */
    public final int variant;
    public final String title;
    public final String subtitle;
    public final long colorA;
    public final long colorB;
    public final int changedBits;

    public TextRenderLambda(String title, String subtitle, long colorA, long colorB, int changedBits, int variant) {
        this.variant = variant;
        this.title = title;
        this.subtitle = subtitle;
        this.colorA = colorA;
        this.colorB = colorB;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The stored bits with bit 0 set go through updateChangedFlags. Both branches
                // compute the flags identically, so only the target composable differs.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                AlbumCountHeader.HeaderTitle(title, subtitle, colorA, colorB, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                ModeComposables.ModeTitle(title, subtitle, colorA, colorB, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
