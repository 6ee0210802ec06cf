/*
 * Replays a call to AnimationStateUtils.renderProgress with a fixed set of arguments. The
 * constructor stores every argument, including three integer flag words. Each invoke with a
 * Composer recomputes those flags through RecomposeScopeImplKt.updateChangedFlags and passes all
 * stored values back to renderProgress in the same order, followed by the Composer. The second
 * invoke argument is ignored, and the result is always Unit.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Rect;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentRenderer implements Function2 {
    public final List $cards;
    public final int $currentIndex;
    public final Function1 $onIndexChange;
    public final Function1 $onAddAction;
    public final Function2 $extraActions;
    public final boolean $enabled;
    public final boolean $hueShift;
    public final boolean $dragAnimate;
    public final Modifier $modifier;
    public final float $padding;
    public final boolean $crossfade;
    public final boolean $selectionMode;
    public final Function0 $onRemove;
    public final List $selectedItems;
    public final Function2 $toolsPanel;
    public final Function1 $onDragEnd;
    public final Function1 $onTap;
    public final Function1 $onVideoProgress;
    /**
     * Typed as Object although the constructor only ever stores a Map here; invoke casts it back
     * to Map before the call.
     */
    public final Object $imageUrls;
    public final int $bgSafe;
    public final float $bgMove;
    public final Rect $bounds;
    public final Integer $language;
    public final Function0 $onRecord;
    public final BitmapTransitionState $theme;
    /**
     * First of three Compose change-flag words; together with $$changed1 and $$changed2 they
     * record which parameters changed, and each is forwarded as its own trailing argument of
     * renderProgress.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;

    public ContentRenderer(List list, int i, Function1 function1, Function1 function12, Function2 function2, boolean z, boolean z2, boolean z3, Modifier modifier, float f, boolean z4, boolean z5, Function0 function0, List list2, Function2 function22, Function1 function13, Function1 function14, Function1 function15, Map map, int i2, float f2, Rect rect, Integer num, Function0 function02, BitmapTransitionState animationRunner, int i3, int i4, int i5) {
        this.$cards = list;
        this.$currentIndex = i;
        this.$onIndexChange = function1;
        this.$onAddAction = function12;
        this.$extraActions = function2;
        this.$enabled = z;
        this.$hueShift = z2;
        this.$dragAnimate = z3;
        this.$modifier = modifier;
        this.$padding = f;
        this.$crossfade = z4;
        this.$selectionMode = z5;
        this.$onRemove = function0;
        this.$selectedItems = list2;
        this.$toolsPanel = function22;
        this.$onDragEnd = function13;
        this.$onTap = function14;
        this.$onVideoProgress = function15;
        this.$imageUrls = map;
        this.$bgSafe = i2;
        this.$bgMove = f2;
        this.$bounds = rect;
        this.$language = num;
        this.$onRecord = function02;
        this.$theme = animationRunner;
        this.$$changed = i3;
        this.$$changed1 = i4;
        this.$$changed2 = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only this first word gets the low bit ORed in before updateChangedFlags; the other two
        // pass through updateChangedFlags without it. In Compose that bit forces the re-run
        // instead of letting it be skipped.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        int iUpdateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed2);
        // The argument order must match renderProgress exactly, with the Composer and the three
        // recomputed flag words last. Adding a parameter means changing the constructor, the field
        // list and this call together.
        AnimationStateUtils.renderProgress(this.$cards, this.$currentIndex, this.$onIndexChange, this.$onAddAction, this.$extraActions, this.$enabled, this.$hueShift, this.$dragAnimate, this.$modifier, this.$padding, this.$crossfade, this.$selectionMode, this.$onRemove, this.$selectedItems, this.$toolsPanel, this.$onDragEnd, this.$onTap, this.$onVideoProgress, (Map) this.$imageUrls, this.$bgSafe, this.$bgMove, this.$bounds, this.$language, this.$onRecord, this.$theme, composer, iUpdateChangedFlags, iUpdateChangedFlags2, iUpdateChangedFlags3);
        return Unit.INSTANCE;
    }
}
