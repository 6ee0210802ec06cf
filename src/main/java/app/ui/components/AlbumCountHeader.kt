/*
 * Draws the gallery's album section: single album rows, the card for the albums kept apart, the
 * row-or-grid list, a three-column grid with drag-to-reorder, and small header pieces. Colors
 * arrive as packed Long values and are rebuilt with Color(value.toULong()). Two composition locals
 * connect the parts. AlbumList provides its LazyListState and window bounds through
 * LocalAlbumListScroll, which albumGrid reads so a drag can scroll the list. LocalAlbumOrder
 * supplies the function that albumGrid's order callback forwards the ids to. A grid drag keeps all
 * its shared values in one AlbumReorderDrag, which dragGestureHandler3 and dragScrollController
 * read and write.
 */
package app.ui.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.outlined.Refresh
import androidx.compose.material3.IconButton
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.rounded.Add
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.zIndex
import androidx.compose.runtime.staticCompositionLocalOf
import kotlinx.coroutines.Job
import androidx.compose.runtime.remember
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.style.TextAlign
import app.layout.LayoutCallback
import app.permissions.KeyedDragGestureCoroutine
import app.permissions.KeyedSelectState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.KeyboardArrowRight
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile

/** The albums' manual order as the deck hands it on (its AlbumActionDispatcher2 kind 0): the grid's drag stores through it. */
val LocalAlbumOrder = staticCompositionLocalOf<(Any?) -> Unit> { {} }

/** The gallery's list and its bounds in the window (AlbumList): the grid's reorder drag scrolls it at its edges. */
val LocalAlbumListScroll = staticCompositionLocalOf<Pair<LazyListState, State<Rect>>?> { null }

/**
 * The gallery's album rows (CategorizedAlbumsView.kt): one album with its cover and photo count,
 * and the summary card of the albums kept apart ("其他相册").
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalFoundationApi::class)
object AlbumCountHeader {

    /**
     * One album: the cover ([coverImage], else the album's cover uri, else its emoji), name and
     * count. In selection mode a check mark shows whether it is [isSelected].
     */
    @Composable
    operator fun invoke(
        album: Album,
        coverImage: ImageFile?,
        onClick: () -> Any?,
        onLongClick: () -> Any?,
        isSelecting: Boolean,
        isSelected: Boolean,
        tintColor: Long,
        borderColor: Long,
        showCount: Boolean,
    ) = AlbumItem(album, coverImage, onClick, onLongClick, isSelected, isSelecting, tintColor, borderColor, showCount)

    /**
     * The album row (restart lambda AlbumItemContent2 replays it): the cover ([coverImage], else the album's
     * cover uri, else its emoji), name and, with [showCount], the count; a check mark while [isSelecting].
     */
    @JvmStatic
    @Composable
    fun AlbumItem(
        album: Album,
        coverImage: ImageFile?,
        onClick: () -> Any?,
        onLongClick: () -> Any?,
        isSelected: Boolean,
        isSelecting: Boolean,
        tintColor: Long,
        borderColor: Long,
        showCount: Boolean,
        modifier: Modifier = Modifier,
    ) {
        // Only the name uses tintColor; the count and the unselected check mark stay gray.
        val textColor = Color(tintColor.toULong())
        // The whole row is the click target; any results returned by onClick and onLongClick are
        // discarded.
        Row(
            modifier.fillMaxWidth()
                .combinedClickable(onClick = { onClick() }, onLongClick = { onLongClick() })
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 56dp tile takes the album's own color at 20% alpha when it has one, otherwise
            // borderColor at 15%.
            Box(
                Modifier.size(56.dp).clip(RoundedCornerShape(10.dp))
                    .background(album.color?.let { Color(it.toULong()).copy(alpha = 0.2f) } ?: Color(borderColor.toULong()).copy(alpha = 0.15f)),
                contentAlignment = Alignment.Center
            ) {
                // A loaded cover image takes priority over the album's stored cover uri.
                val cover = coverImage?.uri ?: album.coverUri
                if (cover != null) {
                    AsyncImage(cover, album.name, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                } else {
                    Text(album.emoji ?: "📁", fontSize = 24.sp)
                }
            }
            Spacer(Modifier.width(14.dp))
            // weight(1f) takes the width left after the cover and the check mark, so a long name
            // ellipsizes instead of pushing the mark off the row.
            Column(Modifier.weight(1f)) {
                Text(album.name, color = textColor, fontSize = 16.sp, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // An album with imageCount 42 shows "42 张"; with showCount false the line is left
                // out.
                if (showCount) Text("${album.imageCount} 张", color = Color.Gray, fontSize = 13.sp)
            }
            // The mark shows on every row while selecting: blue when selected, faded gray
            // otherwise.
            if (isSelecting) {
                Icon(Icons.Rounded.CheckCircle, null, tint = if (isSelected) Color(0xFF007AFF) else Color.Gray.copy(alpha = 0.4f))
            }
        }
    }

    /** The card of the albums outside the app's own: how many and their photos; a tap opens them. */
    @Composable
    operator fun invoke(
        albumCount: Int,
        imageCount: Int,
        actionContent: () -> Unit,
        headerColor: Color,
        textColor: Color,
        compact: Boolean,
    ) {
        // The clip comes before the background so the fill is rounded. The click sits before the
        // inner 16dp padding, so the padded area is tappable too.
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = if (compact) 4.dp else 8.dp)
                .clip(RoundedCornerShape(14.dp)).background(headerColor)
                .combinedClickable(onClick = actionContent).padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(Modifier.weight(1f)) {
                Text("其他相册", color = textColor, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
                // Three albums with 120 photos in total read "3 个相册 · 120 张照片".
                Text("$albumCount 个相册 · $imageCount 张照片", color = Color.Gray, fontSize = 13.sp)
            }
            Icon(Icons.AutoMirrored.Rounded.KeyboardArrowRight, null, tint = Color.Gray)
        }
    }

    /**
     * The gallery's album list (CategorizedAlbumsView): the app's albums, categorised as a list of rows or
     * a grid of cards (a switch at the top), then the card of the other albums. [categoryOf] gives an album
     * id its category (the grid shows one category at a time once one is chosen); [onCreateAlbum] is the
     * "+" item shown while there is no album.
     */
    @JvmStatic
    @Composable
    fun AlbumList(
        albums: List<Album>,
        otherAlbums: List<Album>,
        categoryOf: Map<String, String>,
        onAlbumClick: (Album) -> Unit,
        onAlbumLongClick: (Album) -> Unit,
        onOpenOtherAlbums: () -> Unit,
        selectionMode: Boolean,
        selectedIds: Set<String>,
        onSelectionChange: (Set<String>) -> Unit,
        onCreateAlbum: (Any?) -> Unit,
        selectState: KeyedSelectState,
        onCategoryChange: (Any?) -> Unit,
        primaryColor: Long,
        secondaryColor: Long,
        darkTheme: Boolean,
        listState: LazyListState,
    ) {
        // Flipped by toggle; starts out false.
        val expanded = remember { mutableStateOf(false) }
        // Null means no category has been chosen, so every album shows.
        val category = remember { mutableStateOf<Any?>(null) }
        // Remembered without keys, so it keeps the onCategoryChange from the first composition.
        // After flipping expanded it reports the new value: going from false to true reports true.
        val toggle: (Any?) -> Unit = remember { { expanded.value = !expanded.value; onCategoryChange(expanded.value) } }
        // With categoryOf {a→旅行, b→家庭} and 旅行 chosen, only album a shows. Albums missing from
        // categoryOf never match a chosen category.
        val shown = category.value?.let { chosen -> albums.filter { categoryOf[it.id] == chosen } } ?: albums
        // Stays Rect.Zero until the list is first positioned.
        val bounds = remember { mutableStateOf(Rect.Zero) }
        // Keyed on listState, so grids below see one stable pair until the list state object
        // changes; bounds is the same state object throughout.
        CompositionLocalProvider(LocalAlbumListScroll provides remember(listState) { listState to bounds }) {
            // Each layout pass writes the list's window bounds for the grid's edge scroll. The
            // categories passed on are categoryOf's values with repeats removed.
            LazyColumn(Modifier.fillMaxSize().onGloballyPositioned { bounds.value = it.boundsInWindow() }, state = listState, content = AlbumListContent(
                shown, true, otherAlbums, primaryColor, secondaryColor, { onCreateAlbum(null) }, true,
                categoryOf.values.distinct(), categoryOf, onAlbumClick as (Album?) -> Unit, onAlbumLongClick as (Album?) -> Unit,
                selectionMode, selectedIds, onSelectionChange as (String) -> Unit, toggle as (String?) -> Unit, selectState, listState, expanded, category,
                onOpenOtherAlbums, {}
            ))
        }
    }

    /**
     * The albums as cards, three to a row, the first one the "+" card when [onAddClick] is given. While
     * [selectionMode] is on, a tap toggles a card and a drag over the cards selects them ([selectState]).
     */
    @JvmStatic
    @Composable
    fun albumGrid(
        albums: List<Album>,
        coverMap: Map<Long, ImageFile?>,
        onAlbumClick: (Any) -> Unit,
        onAddClick: (() -> Unit)?,
        selectionMode: Boolean,
        selectedIds: Set<String>,
        onSelectionChange: (Any) -> Unit,
        onLongPress: (Any) -> Unit,
        selectState: KeyedSelectState,
        backgroundColor: Long,
        textColor: Long,
        enabled: Boolean,
    ) {
        val haptics = LocalHapticFeedback.current
        val context = LocalContext.current
        val density = LocalDensity.current
        // The scope for the coroutines that the reorder handler starts.
        val scope = rememberCoroutineScope()
        // Outside selection, a long press lifts a card and letting go over another card's place moves it there
        // (dragGestureHandler3); the new order is stored as the albums' manual order ([LocalAlbumOrder]). The grid shows [shown],
        // which the drag reorders at once.
        val shown = remember(albums) { mutableStateOf(albums) }
        // Remembered without keys, so the drag's values survive a change to albums, while shown
        // above starts over from the new albums list.
        val drag = remember { AlbumReorderDrag() }
        // Read during composition; the drag's order callback forwards the ids to it.
        val storeOrder = LocalAlbumOrder.current
        // 1 when the "+" card takes the first cell, so album index i sits in cell i + 1. With "+",
        // the album at index 2 is in cell 3, which is row 1, column 0.
        val firstAlbumCell = if (onAddClick != null) 1 else 0
        // Held near the list's top or bottom edge, the lifted card scrolls the gallery (dragScrollController): the
        // finger's window y is drag.y, and the card follows the content it scrolls through drag.dy.
        val list = LocalAlbumListScroll.current
        // Keyed on the lifted id: each new lift restarts the edge scroll, and changing or clearing
        // the id cancels the run in progress.
        LaunchedEffect(drag.draggedId.value) {
            // Outside an AlbumList nothing provides the list, so a drag here does not scroll
            // anything.
            val (listState, bounds) = list ?: return@LaunchedEffect
            // The dp arguments are converted to pixels with the current density.
            with(density) {
                // The list's bounds are read once when the effect starts, so a change to them
                // during one drag does not reach this call.
                dragScrollController(
                    bounds.value.bottom, bounds.value.top, 0f, 64.dp.toPx(), 16.dp.toPx(), 4.dp.toPx(), listState,
                    drag.draggedId, drag.scrolled, drag.y, drag.dy, drag.scrolling
                )
            }
        }
        // Null stands for the "+" card and, when present, always comes first.
        val cells: List<Album?> = (if (onAddClick != null) listOf(null) else emptyList<Album?>()) + shown.value
        // LayoutCallback is rebuilt only for a new selectState. The drag-select gesture restarts
        // when selectState or selectionMode changes, and does nothing outside selection mode.
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 12.dp)
                .onGloballyPositioned(remember(selectState) { LayoutCallback(selectState, 13) })
                .pointerInput(selectState, selectionMode) { if (selectionMode) KeyedDragGestureCoroutine(selectState, haptics).invoke(this) },
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Three cells per row: 7 cells give rows of 3, 3 and 1.
            cells.chunked(3).forEach { row ->
                val lifted = row.any { it != null && it.id == drag.draggedId.value }
                // A row holding the lifted card draws above the other rows, so the card stays
                // visible while it moves over the rows below.
                Row(Modifier.fillMaxWidth().zIndex(if (lifted) 1f else 0f), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Null cells draw the "+" card; all other cells draw album cards.
                    row.forEach { album ->
                        if (album == null) AlbumGridCard(onAddClick, textColor, backgroundColor, false, Modifier.weight(1f))
                        else AlbumGridCard(
                            album, album.coverImageId?.let { coverMap[it] }, remember(selectionMode, selectedIds, album) {
                                // Rebuilt when the selection mode, the selected ids or the album
                                // change; until then it keeps the callbacks it was built with.
                                AlbumActionLambda(selectionMode, onSelectionChange, selectedIds, album, onAlbumClick)
                            }, { onLongPress(album) }, selectionMode, album.id in selectedIds, textColor, backgroundColor,
                            enabled, selectState, Modifier.weight(1f).then(drag.modifier(album)), Modifier.pointerInput(album.id, shown.value, selectionMode) {
                                // The first argument turns the gesture off in selection mode or
                                // when enabled is false. The open callback finds the album by id
                                // in the current shown list, the order callback forwards to
                                // storeOrder, and the 8dp gap equals the rows' horizontal spacing.
                                dragGestureHandler3(
                                    selectionMode || !enabled, context, album, shown.value.indexOf(album), {}, scope, drag.draggedId,
                                    drag.fromIndex, drag.toIndex, drag.dx, drag.dy, drag.dyTotal, drag.moved, drag.opened, drag.top(album),
                                    drag.startY, drag.y, drag.job, { id -> shown.value.find { it.id == id }?.let(onAlbumClick) },
                                    { ids -> storeOrder(ids) }, shown, drag.cellWidth, drag.cellHeight, firstAlbumCell,
                                    with(density) { 8.dp.toPx() }, density, onAddClick != null
                                )
                            }
                        )
                    }
                    // Pads a short last row so its cards keep a third of the width each: a row of
                    // 1 card gets 2 spacers.
                    repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
                }
            }
        }
    }

    /** One album card of the grid: cover, name and count, with the check mark while selecting. */
    @Composable
    fun AlbumGridCard(
        album: Album,
        coverImage: ImageFile?,
        onClick: () -> Any?,
        onLongClick: () -> Unit,
        isSelecting: Boolean,
        isSelected: Boolean,
        textColor: Long,
        cardColor: Long,
        enabled: Boolean,
        selectState: KeyedSelectState,
        modifier: Modifier,
        reorder: Modifier = Modifier,
    ) {
        // Every card writes its window bounds into selectState.itemBounds under its album id. The
        // reorder modifier comes last, after the click handling.
        Column(
            modifier.clip(RoundedCornerShape(12.dp)).background(Color(cardColor.toULong()))
                .onGloballyPositioned { selectState.itemBounds[album.id] = it.boundsInWindow() }
                .combinedClickable(enabled = enabled, onClick = { onClick() }, onLongClick = onLongClick).then(reorder)
        ) {
            // The cover area is a square as wide as the card.
            Box(Modifier.fillMaxWidth().aspectRatio(1f).background(Color.Gray.copy(alpha = 0.15f)), contentAlignment = Alignment.Center) {
                val cover = coverImage?.uri ?: album.coverUri
                if (cover != null) AsyncImage(cover, album.name, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
                else Text(album.emoji ?: "📁", fontSize = 28.sp)
                // The mark sits over the cover image, so an unselected card shows it in
                // translucent white rather than gray.
                if (isSelecting) {
                    Icon(
                        Icons.Rounded.CheckCircle, null, Modifier.align(Alignment.TopEnd).padding(6.dp),
                        tint = if (isSelected) Color(0xFF007AFF) else Color.White.copy(alpha = 0.7f)
                    )
                }
            }
            // The name is kept to one line and ellipsized.
            Text(
                album.name, color = Color(textColor.toULong()), fontSize = 14.sp, fontWeight = FontWeight.Medium, maxLines = 1,
                overflow = TextOverflow.Ellipsis, modifier = Modifier.padding(start = 8.dp, top = 6.dp, end = 8.dp)
            )
            Text("${album.imageCount} 张", color = Color.Gray, fontSize = 12.sp, modifier = Modifier.padding(start = 8.dp, bottom = 8.dp))
        }
    }

    /** The "+" card of the grid that creates an album; with no [onClick] it is not drawn. */
    @Composable
    fun AlbumGridCard(onClick: (() -> Unit)?, tint: Long, color: Long, selected: Boolean, modifier: Modifier) {
        // An empty Spacer with the same modifier still fills the cell's weighted width in its row.
        if (onClick == null) return Spacer(modifier)
        // The clip comes before the background and the click, so both the fill and the touch
        // feedback stay inside the rounded square.
        Box(
            modifier.aspectRatio(1f).clip(RoundedCornerShape(12.dp)).background(Color(color.toULong())).clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Icon(Icons.Rounded.Add, "新建图集", tint = Color(tint.toULong()))
        }
    }

    /** The "+" row of the list that creates an album. */
    @Composable
    fun AlbumListItem(onClick: (() -> Unit)?, color: Long, tint: Long, selected: Boolean) {
        // Without onClick, an empty action is passed and the last argument is false.
        CreateItemContent(onClick ?: {}, Color(tint.toULong()), Color(color.toULong()), onClick != null)
    }

    /** The text shown in place of the grid while there is no album. */
    @Composable
    fun EmptyAlbumsHint(text: String, color: Long) {
        // The given color at 60% alpha, centered across the full width.
        Text(
            text, color = Color(color.toULong()).copy(alpha = 0.6f), fontSize = 14.sp, textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().padding(32.dp)
        )
    }

    /** A title over a subtitle, as the gallery's header shows them. */
    @JvmStatic
    @Composable
    fun HeaderTitle(title: String, subtitle: String, titleColor: Long, subtitleColor: Long) {
        Column {
            Text(title, color = Color(titleColor.toULong()), fontSize = 20.sp, fontWeight = FontWeight.Bold)
            // An empty subtitle is left out instead of taking up a blank line.
            if (subtitle.isNotEmpty()) Text(subtitle, color = Color(subtitleColor.toULong()), fontSize = 13.sp)
        }
    }

    /** The header's refresh button; it turns while [enabled] is false (the refresh running). */
    @JvmStatic
    @Composable
    fun HeaderAction(onClick: () -> Unit, tint: Long, background: Long, enabled: Boolean) {
        // The background is clipped to a circle. With enabled false, the button ignores taps.
        IconButton(onClick = onClick, enabled = enabled, modifier = Modifier.clip(CircleShape).background(Color(background.toULong()))) {
            Icon(Icons.Outlined.Refresh, "刷新图库", tint = Color(tint.toULong()))
        }
    }

    /** A small dot, green while [active]. */
    @JvmStatic
    @Composable
    fun StatusIndicator(active: Boolean, modifier: Modifier) {
        // An 8dp circle; when inactive it is translucent gray.
        Box(modifier.size(8.dp).clip(CircleShape).background(if (active) Color(0xFF34C759) else Color.Gray.copy(alpha = 0.4f)))
    }
}

/**
 * The states the album grid's reorder drag shares among its handlers (DragStartHandler2, DragSelectHandler,
 * DragEndHandler2, DragResetHandler): the lifted album, where it came from and where it is over, the drag so far,
 * the press's heights, whether the finger moved or the held press opened the album, the delayed-open job, a
 * card's size and top, and the edge scroll's amount and flag (dragScrollController).
 */
class AlbumReorderDrag {
    /**
     * Null while no card is lifted. It keys the edge-scroll effect and raises the lifted card's
     * zIndex.
     */
    val draggedId = mutableStateOf<String?>(null)
    /**
     * -1 until a drag sets them.
     */
    val fromIndex = mutableIntStateOf(-1)
    val toIndex = mutableIntStateOf(-1)
    /**
     * The offsets handed to GraphicsLayerBlock to move the lifted card.
     */
    val dx = mutableFloatStateOf(0f)
    val dy = mutableFloatStateOf(0f)
    val dyTotal = mutableFloatStateOf(0f)
    /**
     * The lifted card follows the finger only once this is true.
     */
    val moved = mutableStateOf(false)
    val opened = mutableStateOf(false)
    /**
     * The finger's y in window pixels; y is the value the edge scroll reads.
     */
    val startY = mutableFloatStateOf(0f)
    val y = mutableFloatStateOf(0f)
    val job = mutableStateOf<Job?>(null)
    /**
     * Written by every card's onSizeChanged, so they hold the size of the card measured last. All
     * cards share weight(1f) in equal rows, so their widths match.
     */
    val cellWidth = mutableFloatStateOf(0f)
    val cellHeight = mutableFloatStateOf(0f)
    /**
     * Shared with dragScrollController along with the scrolling flag.
     */
    val scrolled = mutableFloatStateOf(0f)
    val scrolling = mutableStateOf(false)
    /**
     * Nothing in this class writes it, so it holds 0; it is passed to GraphicsLayerBlock for both
     * of its last two states.
     */
    private val atRest = mutableFloatStateOf(0f)
    /**
     * A plain map, not a state: each card's top state is created on first request and kept for the
     * life of this object.
     */
    private val tops = mutableMapOf<String, MutableFloatState>()

    /** A card's top in the window, where a press on it starts the finger's y. */
    fun top(album: Album): MutableFloatState = tops.getOrPut(album.id) { mutableFloatStateOf(0f) }

    /** A card's size for the drag's cell steps and its top, and the lifted card following the finger (GraphicsLayerBlock). */
    fun modifier(album: Album): Modifier = Modifier
        .zIndex(if (draggedId.value == album.id) 1f else 0f)
        .onSizeChanged { cellWidth.floatValue = it.width.toFloat(); cellHeight.floatValue = it.height.toFloat() }
        .onGloballyPositioned { top(album).floatValue = it.positionInWindow().y }
        .graphicsLayer(GraphicsLayerBlock(draggedId.value == album.id && moved.value, dx, dy, atRest, atRest))
}
