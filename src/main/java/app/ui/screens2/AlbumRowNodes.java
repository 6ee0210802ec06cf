/*
 * Lets hand-built composable code emit a column layout node with the same pieces Compose's Column
 * uses in its inline body, and call two ModeComposables rows with the caller's composer. setColumn
 * writes each property to the node only when the node is new or the value differs from the one
 * remembered in the current slot. Each check reads the next remembered slot, so the four writes
 * must run in the same order on every composition. orderRow and selectRow turn boxed colours into
 * raw values through ComposeBridge.unboxColor. They pass composer and changed through unchanged.
 */
package app.ui.screens2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import app.ui.ComposeBridge;
import com.drameza.v3.data.model.Album;
import java.util.Objects;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * What AlbumItemContent2's hand-written tag rows call that Kotlin source may not: Compose's published internals that
 * a Column's inline body uses (its measure policy, the layout node and its setters), and composables called with the
 * row's own composer.
 */
public final class AlbumRowNodes {
    private AlbumRowNodes() {
    }

    /** A Column's measure policy (top arrangement, start alignment). */
    public static MeasurePolicy columnMeasurePolicy(Composer composer) {
        // Passes 0 as the changed flags. The policy depends only on the fixed top arrangement and
        // start alignment, so it comes out the same on every call.
        return ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
    }

    /** Makes a layout node. */
    public static Function0 nodeFactory() {
        return ComposeUiNode.Companion.getConstructor();
    }

    /**
     * Raises Compose's invalid-applier error and does not return normally. It is the check a
     * layout-node emitter makes when the composer's applier is not the kind a UI node needs.
     */
    public static void invalidApplier() {
        ComposablesKt.invalidApplier();
    }

    /** Hands the column node its measure policy, composition locals, key hash and modifier, as Column does. */
    public static void setColumn(Composer composer, MeasurePolicy measurePolicy, CompositionLocalMap locals, int keyHash,
            Modifier modifier) {
        set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
        set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
        // The key hash uses its own remembered slot, in the same order as the other writes.
        // Objects.equals compares the boxed int, so a new node always receives the hash and an
        // existing node receives it only when the hash has changed.
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), keyHash)) {
            composer.updateRememberedValue(keyHash);
            composer.apply(keyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
        }
        set(composer, modifier, ComposeUiNode.Companion.getSetModifier());
    }

    /**
     * Reading rememberedValue moves to the next slot. When inserting, or when the value differs,
     * the value is stored and block is applied to the node with it. An equal value skips the node
     * update entirely.
     */
    private static void set(Composer composer, Object value, Function2 block) {
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    /** An empty box (the rows' hairline divider). */
    public static void box(Modifier modifier, Composer composer, int changed) {
        // changed goes straight through as Box's changed flags. Box gets no content.
        BoxKt.Box(modifier, composer, changed);
    }

    /** ModeComposables.AlbumOrderRow; the colours come as Color values. */
    public static void orderRow(Album album, boolean isFirst, boolean isLast, boolean isActive, Object titleColor,
            Object subtitleColor, Object iconColor, Function0 onMoveUp, Function0 onMoveDown, Function0 onToggle,
            Composer composer, int changed) {
        // Each of the three colours is unboxed separately. The album, the flags and the three
        // callbacks pass through unchanged.
        ModeComposables.AlbumOrderRow(album, isFirst, isLast, isActive, ComposeBridge.unboxColor(titleColor),
                ComposeBridge.unboxColor(subtitleColor), ComposeBridge.unboxColor(iconColor), onMoveUp, onMoveDown,
                onToggle, composer, changed, 0);
    }

    /** ModeComposables.AlbumSelectRow; the colours come as Color values. */
    public static void selectRow(Album album, boolean isChecked, Object titleColor, Object subtitleColor,
            Object iconColor, Function0 onToggle, Composer composer, int changed) {
        ModeComposables.AlbumSelectRow(album, isChecked, ComposeBridge.unboxColor(titleColor),
                ComposeBridge.unboxColor(subtitleColor), ComposeBridge.unboxColor(iconColor), onToggle, composer, changed);
    }
}
