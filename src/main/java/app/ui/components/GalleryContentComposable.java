/*
 * Repeats one SwipeStateUtils.renderContent call for a Compose restart. It captures every argument
 * of that call, and when it is invoked with a Composer it makes the call again. Every branch of
 * the variant switch passes the same arguments to the same function, so variant does not change
 * the output. The three stored change masks go through updateChangedFlags on each invoke before
 * they are passed on, and only the first gets its lowest bit set.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Rect;

import app.settings.ButtonStyle;

import java.util.List;
import java.util.Map;

public final class GalleryContentComposable implements kotlin.jvm.functions.Function2 {
    /**
     * variant selects the switch branch. Each branch makes the identical call, and any value other
     * than 0 or 1 falls into default.
     */
    public final int variant;
    public final List items;
    public final int startIndex;
    public final kotlin.jvm.functions.Function1 onFirstEvent;
    public final kotlin.jvm.functions.Function1 onSecondEvent;
    public final kotlin.jvm.functions.Function2 content;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;
    public final Modifier modifier;
    public final float firstFloat;
    public final boolean fourthFlag;
    public final ButtonStyle buttonStyle;

    public final boolean fifthFlag;
    public final kotlin.jvm.functions.Function0 onAction;
    public final List extraItems;
    public final kotlin.jvm.functions.Function2 secondContent;
    public final kotlin.jvm.functions.Function1 onThirdEvent;
    public final kotlin.jvm.functions.Function1 onFourthEvent;
    public final kotlin.jvm.functions.Function1 onFifthEvent;
    /**
     * This field is typed Object, but the constructor takes a Map, and invoke casts it back to Map
     * when passing it on.
     */
    public final Object itemMap;

    /**
     * These are Compose change masks for the captured parameters, split over three ints because
     * one int holds bits for only a limited number of parameters. They are stored raw and
     * converted each time invoke runs.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;
    public final int secondIndex;
    public final float secondFloat;
    public final Rect bounds;
    public final Integer optionalIndex;

    public final kotlin.jvm.functions.Function0 onSecondAction;

    /**
     * The animation runner is passed through to renderContent as given.
     */
    public final BitmapTransitionState animationRunner;

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is the Composer for this recomposition. p2, the second Function2 argument, is never
        // read.
        Composer composer = (Composer) p1;
        // Or-ing 1 into the first mask sets Compose's force bit, so renderContent recomposes its
        // body rather than skipping it on unchanged inputs. updateChangedFlags then rewrites the
        // mask for a call that comes from a restart rather than from the parent.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The second and third masks get no force bit, because it lives only in the first mask.
        int changed1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3);

        switch (this.variant) {
            case 0 -> {
                // The Composer and the three converted masks go last, after the captured values,
                // in the order the constructor stored those values.
                SwipeStateUtils.renderContent(this.items, this.startIndex, this.onFirstEvent, this.onSecondEvent, this.content, this.firstFlag, this.secondFlag, this.thirdFlag, this.modifier, this.firstFloat, this.fourthFlag, this.buttonStyle, this.fifthFlag, this.onAction, this.extraItems, this.secondContent, this.onThirdEvent, this.onFourthEvent, this.onFifthEvent, (Map) this.itemMap, this.secondIndex, this.secondFloat, this.bounds, this.optionalIndex, this.onSecondAction, this.animationRunner, composer, changed, changed1, changed2);
                return kotlin.Unit.INSTANCE;
            }

            case 1 -> {
                SwipeStateUtils.renderContent(this.items, this.startIndex, this.onFirstEvent, this.onSecondEvent, this.content, this.firstFlag, this.secondFlag, this.thirdFlag, this.modifier, this.firstFloat, this.fourthFlag, this.buttonStyle, this.fifthFlag, this.onAction, this.extraItems, this.secondContent, this.onThirdEvent, this.onFourthEvent, this.onFifthEvent, (Map) this.itemMap, this.secondIndex, this.secondFloat, this.bounds, this.optionalIndex, this.onSecondAction, this.animationRunner, composer, changed, changed1, changed2);
                return kotlin.Unit.INSTANCE;
            }

            default -> {
                SwipeStateUtils.renderContent(this.items, this.startIndex, this.onFirstEvent, this.onSecondEvent, this.content, this.firstFlag, this.secondFlag, this.thirdFlag, this.modifier, this.firstFloat, this.fourthFlag, this.buttonStyle, this.fifthFlag, this.onAction, this.extraItems, this.secondContent, this.onThirdEvent, this.onFourthEvent, this.onFifthEvent, (Map) this.itemMap, this.secondIndex, this.secondFloat, this.bounds, this.optionalIndex, this.onSecondAction, this.animationRunner, composer, changed, changed1, changed2);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * variant is taken last but assigned first. The three ints before it are the raw change masks
     * that invoke converts.
     */
    public GalleryContentComposable(List items, int startIndex, kotlin.jvm.functions.Function1 onFirstEvent, kotlin.jvm.functions.Function1 onSecondEvent, kotlin.jvm.functions.Function2 content, boolean firstFlag, boolean secondFlag, boolean thirdFlag, Modifier modifier, float firstFloat, boolean fourthFlag, ButtonStyle buttonStyle, boolean fifthFlag, kotlin.jvm.functions.Function0 onAction, List extraItems, kotlin.jvm.functions.Function2 secondContent, kotlin.jvm.functions.Function1 onThirdEvent, kotlin.jvm.functions.Function1 onFourthEvent, kotlin.jvm.functions.Function1 onFifthEvent, Map itemMap, int secondIndex, float secondFloat, Rect bounds, Integer optionalIndex, kotlin.jvm.functions.Function0 onSecondAction, BitmapTransitionState animationRunner, int changed, int changed1, int changed2, int variant) {
        this.variant = variant;
        this.items = items;
        this.startIndex = startIndex;
        this.onFirstEvent = onFirstEvent;
        this.onSecondEvent = onSecondEvent;
        this.content = content;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
        this.modifier = modifier;
        this.firstFloat = firstFloat;
        this.fourthFlag = fourthFlag;
        this.buttonStyle = buttonStyle;
        this.fifthFlag = fifthFlag;
        this.onAction = onAction;
        this.extraItems = extraItems;
        this.secondContent = secondContent;
        this.onThirdEvent = onThirdEvent;
        this.onFourthEvent = onFourthEvent;
        this.onFifthEvent = onFifthEvent;
        this.itemMap = itemMap;
        this.secondIndex = secondIndex;
        this.secondFloat = secondFloat;
        this.bounds = bounds;
        this.optionalIndex = optionalIndex;
        this.onSecondAction = onSecondAction;
        this.animationRunner = animationRunner;
        this.changedFlags = changed;
        this.changedFlags2 = changed1;
        this.changedFlags3 = changed2;
    }

}
