/*
 * Adds one lazy-grid item per ManageItem, either to a vertical grid as GridCellContent cells or to
 * a staggered grid as GridTileContent tiles. The instance is a function that takes the grid scope
 * as its argument. The private mode, fixed by whichever public constructor built it, decides which
 * scope type that argument is cast to. Each constructor supplies the references its variant needs
 * and passes null for the rest.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.runtime.MutableState
import app.permissions.DragSelectState
import coil.ImageLoader

/**
 * Lambda that configures a LazyGrid/StaggeredGrid with items.
 */
class GridItemsBuilder private constructor(
    private val mode: Int,
    private val items: List<ManageItem>,
    private val clickHandler: DragSelectState,
    private val selectedState: MutableState<Set<ItemKey>>,
    private val pendingState: MutableState<Set<ItemKey>>,
    private val imageLoader: ImageLoader?,
    private val onItemClick: ((Any?, Any?, Any?) -> Unit)?,
    private val onItemSelect: ((Any?) -> Unit)?,
    private val multiSelect: Boolean,
    private val showLabels: Boolean,
    private val context: Context,
    private val actionState: MutableState<ManageResult?>?,
) : Function1<Any, Unit> {

    /** Vertical grid variant. */
    constructor(
        items: List<ManageItem>,
        clickHandler: DragSelectState,
        multiSelect: Boolean,
        showLabels: Boolean,
        onItemClick: (Any?, Any?, Any?) -> Unit,
        onItemSelect: (Any?) -> Unit,
        context: Context,
        selectedState: MutableState<Set<ItemKey>>,
        pendingState: MutableState<Set<ItemKey>>,
    ) : this(
        0, items, clickHandler, selectedState, pendingState, null, onItemClick, onItemSelect,
        multiSelect, showLabels, context, null
    )

    /** Vertical staggered grid variant. */
    constructor(
        items: List<ManageItem>,
        clickHandler: DragSelectState,
        selectedState: MutableState<Set<ItemKey>>,
        pendingState: MutableState<Set<ItemKey>>,
        imageLoader: ImageLoader,
        multiSelect: Boolean,
        showLabels: Boolean,
        context: Context,
        actionState: MutableState<ManageResult?>,
    ) : this(
        1, items, clickHandler, selectedState, pendingState, imageLoader, null, null,
        multiSelect, showLabels, context, actionState
    )

    /**
     * The caller must pass the scope that matches the constructor: a builder made with the click
     * and select callbacks expects a LazyGridScope, and one made with an ImageLoader expects a
     * LazyStaggeredGridScope; otherwise the cast throws ClassCastException.
     */
    override fun invoke(receiver: Any) {
        when (mode) {
            0 -> {
                // Mode 0 is only set by the vertical-grid constructor, which always supplies
                // onItemClick and onItemSelect, so the !! assertions below hold there.
                val lazyGridScope = receiver as LazyGridScope
                // Keys come from ManageItem.key, so they must be unique within the list, since
                // Compose rejects duplicate keys; they also let a cell keep its state when items
                // move. contentType groups cells by item type so compositions are reused only
                // among like items.
                lazyGridScope.items(
                    count = items.size,
                    key = { index -> items[index].key },
                    contentType = { index -> items[index].type },
                    itemContent = { index ->
                        GridCellContent(
                            item = items[index],
                            clickHandler = clickHandler,
                            multiSelect = multiSelect,
                            showLabels = showLabels,
                            onItemClick = onItemClick!!,
                            allItems = items,
                            onItemSelect = onItemSelect!!,
                            context = context,
                            selectedState = selectedState,
                            pendingState = pendingState
                        )
                    }
                )
            }
            else -> {
                // Any mode other than 0 lands here. The staggered constructor always sets
                // imageLoader and actionState, so their !! assertions hold, and every tile also
                // receives the full list as allItems.
                val staggeredGridScope = receiver as LazyStaggeredGridScope
                staggeredGridScope.items(
                    count = items.size,
                    key = { index -> items[index].key },
                    contentType = { index -> items[index].type },
                    itemContent = { index ->
                        GridTileContent(
                            context = context,
                            item = items[index],
                            clickHandler = clickHandler,
                            selectedState = selectedState,
                            pendingState = pendingState,
                            imageLoader = imageLoader!!,
                            multiSelect = multiSelect,
                            showLabels = showLabels,
                            allItems = items,
                            actionState = actionState!!
                        )
                    }
                )
            }
        }
    }
}
