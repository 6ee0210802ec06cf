/*
 * Lays out album drop targets as a capped-height, vertically scrolling column of rows. Index 0 is
 * the new-album action chip, and indices 1..n map to list[n-1]. Each row scrolls horizontally with
 * its own ScrollState, which is stored in a shared map keyed by row so the column-scrolling effect
 * can find the selected row. Two effects bring the selection into view using fixed size estimates.
 * Every chip passes its index and coordinates to onSelect whenever it is positioned, not only when
 * it is tapped.
 */
@file:JvmName("AlbumDropTargets")

package app.ui.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.drameza.v3.data.model.Album
import app.theme.DarkThemeLocal

/**
 * 图集投放目标：第 0 个为"新建图集"，其后为各图集，每行 perRow 个 Chip。
 * 选中项所在的行与列会自动滚动到可见位置。
 */
@Composable
fun AlbumDropTarget(
    list: ArrayList<Album>,
    selectedIndex: Int,          // 0=新建, 1..n=图集
    onSelect: (Int, LayoutCoordinates?) -> Unit,
    modifier: Modifier,
    perRow: Int,
) {
    val isDark = DarkThemeLocal.current

    val rowScrollState = rememberScrollState()
    val density = LocalDensity.current

    val items = list.size + 1
    // Ceiling division: 5 albums give 6 items, and with perRow 4 that is (6+3)/4 = 2 rows; perRow
    // must be positive or these divisions throw.
    val totalRows = (items + perRow - 1) / perRow
    // With perRow 4, selectedIndex 5 gives row 1, column 1.
    val targetRow = selectedIndex / perRow
    val targetCol = selectedIndex % perRow

    // Maps each row number to its horizontal ScrollState; entries are written by the per-row
    // effects below, so the map is empty on the first frame.
    val rowStates = remember {
        mutableStateMapOf<Int, ScrollState>()
    }

    // 纵向滚动到选中项所在行
    LaunchedEffect(targetRow, totalRows) {
        // Estimates each row as 36dp tall plus 8dp spacing, so targetRow 2 scrolls to 2*(36+8)dp
        // in pixels; the effect reruns when the selected row or the row count changes.
        val rowHeightPx = with(density) { 36.dp.toPx() }
        val spacingPx = with(density) { 8.dp.toPx() }
        rowScrollState.animateScrollTo((targetRow * (rowHeightPx + spacingPx)).toInt())
    }

    // 横向滚动到选中项所在列
    LaunchedEffect(selectedIndex) {
        val chipWidthPx = with(density) { 80.dp.toPx() }
        // If the selected row has not registered its state yet, the horizontal scroll is skipped
        // for this selection.
        val state = rowStates[targetRow] ?: return@LaunchedEffect
        // Treats each chip as 80dp wide, so column 3 scrolls the row to 240dp in pixels.
        state.animateScrollTo((targetCol * chipWidthPx).toInt())
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Above 160dp of rows the column stops growing and scrolls instead.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp)
                .heightIn(max = 160.dp)
                .verticalScroll(rowScrollState),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            for (row in 0 until totalRows) {
                val startIdx = row * perRow
                // Clamps the last row: with 6 items and perRow 4, row 1 covers indices 4 and 5.
                val endIdx = minOf(startIdx + perRow, items)
                // Remembered per loop position, so each row keeps its own horizontal offset across
                // recompositions.
                val rowState = remember { ScrollState(0) }
                // Registers the state after composition, which is why the horizontal effect may
                // find no entry on the first pass.
                LaunchedEffect(row) {
                    rowStates[row] = rowState
                }
                Row(
                    modifier = Modifier
                        .horizontalScroll(rowState)
                        .padding(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    for (idx in startIdx until endIdx) {
                        val isSelected = idx == selectedIndex
                        // Index 0 is always the new-album action rather than an album.
                        if (idx == 0) {
                            DropTargetChip(
                                label = "+ 新建图集",
                                selected = isSelected,
                                isAction = true,
                                onPositioned = { rect -> onSelect(idx, rect) },
                            )
                        } else {
                            // Chips are offset by one from the list; a missing album renders
                            // nothing for that slot.
                            val album = list.getOrNull(idx - 1)
                            if (album != null) {
                                DropTargetChip(
                                    label = album.name,
                                    selected = isSelected,
                                    color = album.color,
                                    textColor = album.textColor,
                                    onPositioned = { rect -> onSelect(idx, rect) },
                                )
                            }
                        }
                    }
                    // Trailing space inside the scrolled content, so the last chip can scroll
                    // clear of the edge.
                    Spacer(Modifier.width(12.dp))
                }
            }
        }
    }
}

/**
 * Draws one glass chip whose fill, border and label colours come from the theme and the selected
 * flag; selection inverts the palette, so in dark theme a selected chip gets a near-white fill
 * with black text. Action chips and album chips get the same colours in each case.
 */
@Composable
fun DropTargetChip(
    label: String,
    selected: Boolean,
    isAction: Boolean = false,
    color: Long? = null,
    textColor: Long? = null,
    onPositioned: (LayoutCoordinates) -> Unit,
) {
    val isDark = DarkThemeLocal.current
    val positionState = remember { mutableStateOf<LayoutCoordinates?>(null) }

    val bg = when {
        isAction && selected -> if (isDark) Color.White.copy(alpha = 0.85f) else Color.Black.copy(alpha = 0.8f)
        isAction -> if (isDark) Color.Black.copy(alpha = 0.45f) else Color.White.copy(alpha = 0.55f)
        selected -> if (isDark) Color.White.copy(alpha = 0.85f) else Color.Black.copy(alpha = 0.8f)
        else     -> if (isDark) Color.Black.copy(alpha = 0.45f) else Color.White.copy(alpha = 0.55f)
    }
    val borderColor = when {
        isAction && selected -> if (isDark) Color.White.copy(alpha = 0.6f) else Color.Black.copy(alpha = 0.3f)
        isAction -> if (isDark) Color.White.copy(alpha = 0.2f) else Color.White.copy(alpha = 0.5f)
        selected -> if (isDark) Color.White.copy(alpha = 0.6f) else Color.Black.copy(alpha = 0.3f)
        else     -> if (isDark) Color.White.copy(alpha = 0.2f) else Color.White.copy(alpha = 0.5f)
    }
    // 标签文字用统一色彩，不受图集色影响
    val labelColor = when {
        isAction && selected -> if (isDark) Color.Black else Color.White
        isAction -> if (isDark) Color.White else Color.Black
        selected -> if (isDark) Color.Black else Color.White
        else     -> if (isDark) Color.White else Color.Black
    }

    val cornerRadius = 14.dp
    val chipShape = RoundedCornerShape(cornerRadius)
    // Copies the default glass config with the 14dp radius as a plain number, so the effect
    // matches the clip shape.
    val tileConfig = BackdropLiquidGlassConfig.withCornerRadius(BackdropLiquidGlassConfig.DEFAULT, cornerRadius.value)

    // 微光描边 + 发丝高光
    val tileBorderBrush = Brush.verticalGradient(
        colors = listOf(
            borderColor,
            borderColor.copy(alpha = 0.5f * borderColor.alpha),
        ),
    )
    // The top-to-bottom highlight is stronger in light theme: 0.30 fading to 0.05, against 0.10
    // fading to 0.02.
    val tileHighlightBrush = Brush.verticalGradient(
        colors = listOf(
            Color.White.copy(alpha = if (isDark) 0.10f else 0.30f),
            Color.White.copy(alpha = if (isDark) 0.02f else 0.05f),
        ),
    )

    AdaptiveGlass(
        modifier = Modifier.onGloballyPositioned {
            positionState.value = it
            // Global positioning callbacks also fire on moves such as scrolling, so the caller
            // receives fresh coordinates each time the chip shifts.
            onPositioned(it)
        },
        shape = chipShape,
        blurRadius = 24.dp,
        fillColor = bg,
        borderBrush = tileBorderBrush,
        borderWidth = if (selected) 1.dp else 0.5.dp,
        overlayBrush = tileHighlightBrush,
        config = tileConfig,
        alignment = Alignment.Center,
        highlightHeight = 0.dp,
    ) {
        // Selected labels are semibold; unselected ones use normal weight.
        Text(
            text = label,
            color = labelColor,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        )
    }
}
