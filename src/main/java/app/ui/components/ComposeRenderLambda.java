/*
 * Holds the arguments of one composable call so the recompose scope can run that call again.
 * invoke casts its first argument to the Composer and recomputes the changed flags from the stored
 * bits. It then dispatches on variant to the chip list, the liquid-glass box, the titled section
 * or the dual list picker. The three constructors fill the five Object slots in different orders,
 * and each switch case reads the slots back in the order its composable expects, so a constructor
 * and its case must change together.
 */
package app.ui.components;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;
import java.util.List;

import app.ui.screens2.ListPickers;

/**
 * Recompose lambda shared by four composables; {@link #variant} selects which one
 * is re-invoked with the captured arguments.
 */
public final class ComposeRenderLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Variants 0 and 1 come from the first constructor, 2 from the ArrayList constructor and 3
     * from the two-list constructor. Any value other than 0, 1 or 2 falls to the dual list picker.
     */
    public final int variant;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    public final Object fifthArg;
    /**
     * These are the changed bits of the original call. invoke sets bit 0 on them before passing
     * them through updateChangedFlags.
     */
    public final int changedBits;

    public ComposeRenderLambda(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, kotlin.Function fifthArg, int changedBits, int variant) {
        this.variant = variant;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.fifthArg = fifthArg;
        this.changedBits = changedBits;
    }

    /**
     * Arguments land in slots out of parameter order: the kotlin.jvm.functions.Function2 goes to secondArg. Case 2 reads
     * them back by slot, not by position.
     */
    public ComposeRenderLambda(ArrayList firstArg, kotlin.jvm.functions.Function1 thirdArg, kotlin.jvm.functions.Function0 fourthArg, kotlin.jvm.functions.Function2 secondArg, Modifier fifthArg, int changedBits) {
        this.variant = 2;
        this.firstArg = firstArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
        this.secondArg = secondArg;
        this.fifthArg = fifthArg;
        this.changedBits = changedBits;
    }

    /**
     * The slots are filled crosswise: list goes to secondArg and list2 to firstArg, animKey to
     * fifthArg and onLongClick to fourthArg. The default case undoes exactly this mapping, so
     * DualListPicker receives them in parameter order.
     */
    public ComposeRenderLambda(List list, List list2, kotlin.jvm.functions.Function1 onSelectionChanged, kotlin.jvm.functions.Function1 animKey, kotlin.jvm.functions.Function0 onLongClick, int changedMark) {
        this.variant = 3;
        this.secondArg = list;
        this.firstArg = list2;
        this.thirdArg = onSelectionChanged;
        this.fifthArg = animKey;
        this.fourthArg = onLongClick;
        this.changedBits = changedMark;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                // Every case computes the flags the same way: the stored bits with bit 0 set,
                // passed through updateChangedFlags. For example, stored bits 0b100 become 0b101
                // before the call.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                // Slot types are checked only by these casts. A first-constructor call with
                // variant 0 must therefore pass an ArrayList, a List, a Function1 and two
                // Function0 values, in that order.
                ComponentRow.ChipList((ArrayList) firstArg, (List) secondArg, (kotlin.jvm.functions.Function1) thirdArg, (kotlin.jvm.functions.Function0) fourthArg, (kotlin.jvm.functions.Function0) fifthArg, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                // The fifth slot must hold a ComposableLambda here, although the constructor only
                // requires a kotlin.Function. Any other value fails this cast when the scope
                // recomposes.
                BackdropLiquidGlassKt.BackdropLiquidGlassBox((Modifier) firstArg, (RoundedCornerShape) secondArg, (BackdropLiquidGlassConfig) thirdArg, (Alignment) fourthArg, (ComposableLambda) fifthArg, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                TitledContent.Section((ArrayList) firstArg, (kotlin.jvm.functions.Function1) thirdArg, (kotlin.jvm.functions.Function0) fourthArg, (kotlin.jvm.functions.Function2) secondArg, (Modifier) fifthArg, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                // The Function1 in fifthArg is passed before the Function0 in fourthArg, matching
                // the crosswise storage of the two-list constructor.
                ListPickers.DualListPicker((List) secondArg, (List) firstArg, (kotlin.jvm.functions.Function1) thirdArg, (kotlin.jvm.functions.Function1) fifthArg, (kotlin.jvm.functions.Function0) fourthArg, composer, changedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
