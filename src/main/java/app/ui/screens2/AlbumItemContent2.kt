/*
 * Draws one row of an album list for a lazy list's indexed item content, driving the Compose
 * Composer directly. The class is itself the four-argument item lambda. Its constructors fix a
 * kind: kind 0 gives reorder rows, and kind 1 gives selection rows whose payload is the set of
 * checked ids. Each call works out change flags and may skip. Otherwise it opens a replace group
 * and a reusable column node, reuses or rebuilds remembered click actions, and draws the row
 * through AlbumRowNodes. It adds a divider when one is needed, then closes the node and the group
 * in reverse order.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.unit.dp

import com.drameza.v3.data.model.Album

import kotlin.jvm.internal.Lambda

/**
 * Arity 4 plus the function type let an instance stand wherever a (LazyItemScope, Int, Composer,
 * Int) -> Unit item body is expected. Every field is a val. Only selectedIds is MutableState, so
 * its list can change between calls while colors and callbacks stay fixed until a new instance is
 * built.
 */
@OptIn(InternalComposeApi::class)
class AlbumItemContent2 private constructor(
    val kind: Int,
    val albums: List<Album>,
    val backgroundColor: Color,
    val selectedIds: MutableState<List<Album>>,
    val titleColor: Color,
    val subtitleColor: Color,
    val iconColor: Color,
    val context: Context,
    val onAction: (String, Boolean) -> Unit,
    val dividerColor: Color,
    val payload: Any?,
) : Lambda<Unit>(4), (LazyItemScope, Int, Composer, Int) -> Unit {
    /**
     * Kind 0. The arguments are shuffled: onToggleVisibility becomes the onAction field, and the
     * list callback onAction is stored as payload, to be cast back as onReorder.
     */
    constructor(
        albums: List<Album>,
        backgroundColor: Color,
        selectedIds: MutableState<List<Album>>,
        titleColor: Color,
        subtitleColor: Color,
        iconColor: Color,
        context: Context,
        onAction: (List<String>) -> Unit,
        onToggleVisibility: (String, Boolean) -> Unit,
        dividerColor: Color,
    ) : this(
        0,
        albums,
        backgroundColor,
        selectedIds,
        titleColor,
        subtitleColor,
        iconColor,
        context,
        onToggleVisibility,
        dividerColor,
        onAction,
    )

    // Selection rows; the set holds the ids of the checked albums
    constructor(
        albums: List<Album>,
        selectedDeviceIds: Set<String>,
        backgroundColor: Color,
        selectedIds: MutableState<List<Album>>,
        titleColor: Color,
        subtitleColor: Color,
        iconColor: Color,
        context: Context,
        onToggleSelection: (String, Boolean) -> Unit,
        dividerColor: Color,
    ) : this(
        1,
        albums,
        backgroundColor,
        selectedIds,
        titleColor,
        subtitleColor,
        iconColor,
        context,
        onToggleSelection,
        dividerColor,
        selectedDeviceIds,
    )

    /**
     * Merges the caller's changed flags with its own checks of scope and index, then branches on
     * kind; any kind other than 0 takes the selection branch.
     */
    override fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changedFlags: Int,
    ) {
        var flags: Int
        val i = changedFlags

        // When the caller left bits 6 unset, the composer is asked about lazyItemScope and 4
        // (changed) or 2 (same) is OR-ed in; otherwise the caller's bits are kept.
        flags =
            if ((i and 6) == 0) {
                i or
                    if (composer.changed(lazyItemScope)) {
                        4
                    } else {
                        2
                    }
            } else {
                i
            }

        // Same step for index in bits 48, giving 32 or 16. Example: changedFlags 0 with nothing
        // changed yields 2 or 16 = 18.
        flags =
            if ((i and 48) == 0) {
                flags or
                    if (composer.changed(index)) {
                        32
                    } else {
                        16
                    }
            } else {
                flags
            }

        when (kind) {
            0 -> {
                // Skips only when flags and 147 equal 146 and the composer is skipping. Example:
                // changedFlags 128 with both checks unchanged gives 146 and may skip. changedFlags
                // 0 gives 18, so the body always runs.
                if ((flags and 147) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A trace event starts only while tracing runs, and it is matched by
                    // traceEventEnd at the end of this branch.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1091073711,
                            flags,
                            -1,
                            "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)",
                        )
                    }
                    val album = albums[index]
                    // This group is closed by the endReplaceGroup after endNode, so every start
                    // below must stay balanced inside it.
                    composer.startReplaceGroup(-1816151801)
                    val topCorner = if (index == 0) 16.dp else 0.dp
                    // Bottom corners round only when index equals selectedIds.value.lastIndex,
                    // read fresh on each call. With three selected albums, index 2 gets 16.dp
                    // bottom corners and index 0 gets the top ones.
                    val bottomCorner = if (index == selectedIds.value.lastIndex) 16.dp else 0.dp
                    val modifier =
                        Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(topCorner, topCorner, bottomCorner, bottomCorner))
                            .background(backgroundColor)

                    // Column node holding the row and its divider
                    val measurePolicy = AlbumRowNodes.columnMeasurePolicy(composer)
                    // The key hash, the current locals and the materialized modifier are gathered
                    // first, because setColumn applies them once the node exists.
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = AlbumRowNodes.nodeFactory()
                    // invalidApplier is called whenever the composer's applier is not an Applier.
                    if (composer.applier !is Applier<*>) {
                        AlbumRowNodes.invalidApplier()
                    }
                    // Pairs with endNode. A node comes from the factory only while inserting; on
                    // recomposition the existing node is reused.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    AlbumRowNodes.setColumn(composer, measurePolicy, localMap, compositeKeyHash, materialized)

                    val isFirstItem = index == 0
                    val isLastItem = index == selectedIds.value.lastIndex
                    val isActive = !album.isHidden
                    // Only a value above 32 forces a new composer.changed(index) call. Index bits
                    // 16 give 16 xor 48 = 32, and bits 32 give 16, so neither asks again. A set
                    // 0x40 bit gives 112, which does.
                    val indexFlags = (flags and 0x70) xor 0x30
                    @Suppress("UNCHECKED_CAST")
                    val onReorder = payload as (List<String>) -> Unit

                    // Index counts as changed either through that fresh check or when the index
                    // bits already hold 32.
                    val moveUpIndexChanged = (indexFlags > 32 && composer.changed(index)) || (flags and 0x30) == 32
                    val moveUpChanged =
                        composer.changedInstance(context) or moveUpIndexChanged or composer.changed(selectedIds) or
                            composer.changed(onReorder)
                    // rememberedValue reads the next slot of the current group, so these three
                    // remember steps must keep their order; reordering them hands each step
                    // another's cached action. This one is rebuilt on a change of context, index,
                    // selectedIds or onReorder, or when the slot is still empty.
                    var moveUpAction = composer.rememberedValue()
                    if (moveUpChanged || moveUpAction === Composer.Empty) {
                        moveUpAction = AlbumReorderAction(index, context, onReorder, selectedIds, 0)
                        composer.updateRememberedValue(moveUpAction)
                    }

                    // Same index test as above; this action differs from the first only by its
                    // final argument, 1 instead of 0.
                    val moveDownIndexChanged = (indexFlags > 32 && composer.changed(index)) || (flags and 0x30) == 32
                    val moveDownChanged =
                        composer.changed(selectedIds) or moveDownIndexChanged or composer.changedInstance(context) or
                            composer.changed(onReorder)
                    var moveDownAction = composer.rememberedValue()
                    if (moveDownChanged || moveDownAction === Composer.Empty) {
                        moveDownAction = AlbumReorderAction(index, context, onReorder, selectedIds, 1)
                        composer.updateRememberedValue(moveDownAction)
                    }

                    // The toggle action is rebuilt when context, album, onAction or selectedIds
                    // changes, and it is built with 2 as MenuHandler's first argument.
                    val toggleChanged =
                        composer.changedInstance(context) or composer.changed(album) or composer.changed(onAction) or
                            composer.changed(selectedIds)
                    var toggleAction = composer.rememberedValue()
                    if (toggleChanged || toggleAction === Composer.Empty) {
                        toggleAction = MenuHandler(2, context, album, onAction, selectedIds)
                        composer.updateRememberedValue(toggleAction)
                    }

                    // Passes the album, its first and last flags, isActive (true unless the album
                    // is hidden), the three colors and the cached actions cast back to () -> Unit.
                    @Suppress("UNCHECKED_CAST")
                    AlbumRowNodes.orderRow(
                        album,
                        isFirstItem,
                        isLastItem,
                        isActive,
                        titleColor,
                        subtitleColor,
                        iconColor,
                        moveUpAction as () -> Unit,
                        moveDownAction as () -> Unit,
                        toggleAction as () -> Unit,
                        composer,
                        1769472,
                    )
                    // Row separator, left out after the last row
                    if (index < selectedIds.value.lastIndex) {
                        // Each branch opens its own keyed group, the else branch an empty one.
                        // Toggling the divider therefore replaces this group rather than
                        // misreading slots.
                        composer.startReplaceGroup(1671960272)
                        AlbumRowNodes.box(
                            Modifier
                                .fillMaxWidth()
                                .padding(start = 56.dp)
                                .height(0.5.dp)
                                .background(dividerColor),
                            composer,
                            0,
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(1672344672)
                        composer.endReplaceGroup()
                    }
                    // Closes the column node before the outer replace group, the reverse of the
                    // order in which they were opened.
                    composer.endNode()
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }

            else -> {
                // Same flag rule, skipping and tracing as kind 0.
                if ((flags and 147) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1091073711,
                            flags,
                            -1,
                            "androidx.compose.foundation.lazy.itemsIndexed.<anonymous> (LazyDsl.kt:188)",
                        )
                    }
                    val album = albums[index]
                    composer.startReplaceGroup(-991809342)
                    // Kind 1 is reachable only through the second constructor, so payload here is
                    // its set of checked ids; isChecked is true when that set contains album.id.
                    val isChecked = (payload as Set<*>).contains(album.id)
                    val topCorner = if (index == 0) 16.dp else 0.dp
                    // As in kind 0, bottom rounding follows selectedIds, not the albums list the
                    // rows are read from.
                    val bottomCorner = if (index == selectedIds.value.lastIndex) 16.dp else 0.dp
                    val modifier =
                        Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(topCorner, topCorner, bottomCorner, bottomCorner))
                            .background(backgroundColor)

                    // Column node holding the row and its divider
                    val measurePolicy = AlbumRowNodes.columnMeasurePolicy(composer)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = AlbumRowNodes.nodeFactory()
                    if (composer.applier !is Applier<*>) {
                        AlbumRowNodes.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The node properties must be set before any child row is emitted into it.
                    AlbumRowNodes.setColumn(composer, measurePolicy, localMap, compositeKeyHash, materialized)

                    // This branch uses just one remembered slot. It is rebuilt when context,
                    // onAction, album or isChecked changes, so checking an album yields an action
                    // that captures the new state.
                    val toggleChanged =
                        composer.changedInstance(context) or composer.changed(onAction) or composer.changed(album) or
                            composer.changed(isChecked)
                    var toggleSelectionAction = composer.rememberedValue()
                    if (toggleChanged || toggleSelectionAction === Composer.Empty) {
                        toggleSelectionAction = AlbumVisibilityAction(context, onAction, album, isChecked)
                        composer.updateRememberedValue(toggleSelectionAction)
                    }
                    // Draws the album with its checked state, the three colors and the cached
                    // action cast to () -> Unit.
                    @Suppress("UNCHECKED_CAST")
                    AlbumRowNodes.selectRow(
                        album,
                        isChecked,
                        titleColor,
                        subtitleColor,
                        iconColor,
                        toggleSelectionAction as () -> Unit,
                        composer,
                        27648,
                    )

                    // Row separator, left out after the last row
                    if (index < selectedIds.value.lastIndex) {
                        // Same keyed-group pairing as the reorder branch, so dropping the divider
                        // on the last row swaps groups cleanly.
                        composer.startReplaceGroup(-970400391)
                        AlbumRowNodes.box(
                            Modifier
                                .fillMaxWidth()
                                .padding(start = 56.dp)
                                .height(0.5.dp)
                                .background(dividerColor),
                            composer,
                            0,
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-970015991)
                        composer.endReplaceGroup()
                    }
                    // Closes the node, then the replace group opened after reading the album, then
                    // the trace if one was started.
                    composer.endNode()
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    }
}
