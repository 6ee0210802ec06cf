/*
 * Draws an album screen's 56dp top bar as the content of an AnimatedContent keyed on a Boolean, so
 * changing that key animates between two layouts. When the key is true, the bar is a selection
 * toolbar with a close button, a count of selected items and a select-all toggle. Otherwise it
 * shows back navigation, the album's emoji, name and photo count, an optional sort button and an
 * overflow menu. The caller owns all mutable UI state as MutableState holders: the selection flag,
 * selected ids, menu flags, sort mode and sort direction. Reads here recompose the bar when that
 * state changes, and the callbacks write straight back into the same holders.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.ToggleAction
import app.ui.UiCallback2
import com.drameza.v3.data.model.Album

// Album top bar: selection toolbar while selecting, otherwise title, sort and overflow menu.
@Suppress("UNCHECKED_CAST")
class AlbumContentAnimated(
    private val textColor: Color,
    private val photos: List<Any>,
    private val selectionActive: MutableState<Boolean>,
    private val selectedIds: MutableState<Set<Any>>,
    private val onBack: () -> Unit,
    private val subtitleColor: Color,
    private val album: Album,
    private val menuExpanded: MutableState<Boolean>,
    private val highlighted: Boolean,
    private val moreMenuExpanded: MutableState<Boolean>,
    private val onExport: () -> Unit,
    private val onSort: (Any) -> Unit,
    private val context: Context,
    private val isEditable: Boolean,
    private val onRemove: () -> Unit,
    private val onAddToDeck: () -> Unit,
    private val onDelete: () -> Unit,
    private val sortMode: MutableState<Int>,
    private val sortDirection: MutableState<Int>
) : @Composable (AnimatedContentScope, Boolean) -> Unit {

    /**
     * AnimatedContent calls this once for each target state, and visible picks the branch. Reading
     * selectedIds.value and moreMenuExpanded.value during composition subscribes the bar to those
     * states.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, visible: Boolean) {
        if (visible) {
            Row(modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                // remember with no key builds the close callback once, so it keeps the
                // selectionActive and selectedIds holders from the first composition. The cast to
                // a function type is the unchecked cast covered by the class-level suppression.
                IconButton(onClick = remember { DismissDialogAction(selectionActive, selectedIds, 1) as () -> Unit }) {
                    Icon(Icons.Default.Close, "\u53d6\u6d88", tint = textColor)
                }
                // weight(1f) gives the count all the width between the close button and the
                // select-all button, which pushes the select-all button to the end.
                Text(
                    text = "\u5df2\u9009 ${selectedIds.value.size} \u9879",
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = textColor,
                    modifier = Modifier.weight(1f)
                )
                // The callback is keyed on photos, so a new list rebuilds it and select-all acts
                // on the current photos rather than an old list.
                TextButton(onClick = remember(photos) { UiCallback2(photos, selectedIds, selectionActive) as () -> Unit }) {
                    // The label compares sizes only. For example, 5 selected ids with 5 photos
                    // shows the first label, and 4 with 5 shows the second.
                    Text(
                        text = if (selectedIds.value.size == photos.size) "\u53d6\u6d88\u5168\u9009" else "\u5168\u9009",
                        color = textColor
                    )
                }
            }
        } else {
            Row(modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                IconButton(onClick = onBack) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, "\u8fd4\u56de", tint = textColor)
                }
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                        // When an emoji is present, it sits 8dp before the name. The null check
                        // guards the non-null assertion on the next line.
                        if (album.emoji != null) {
                            Text(text = album.emoji!!, fontSize = 18.sp)
                            Spacer(Modifier.width(8.dp))
                        }
                        Text(album.name, fontSize = 20.sp, fontWeight = FontWeight.Bold, color = textColor)
                    }
                    // The subtitle counts the photos list passed into this class, not anything
                    // stored on the album.
                    Text(
                        text = "${photos.size} \u5f20\u7167\u7247",
                        fontSize = 13.sp,
                        color = subtitleColor
                    )
                }
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
                    // Sorting is offered only with two or more photos, because zero or one item
                    // has nothing to reorder. The sort icon content is built and invoked inline on
                    // every composition.
                    if (photos.size > 1) {
                        IconButton(
                            onClick = remember { ToggleAction(menuExpanded, 16) as () -> Unit },
                            content = { SortMenuContent(subtitleColor, menuExpanded, 0)() }
                        )
                    }
                    // wrapContentSize(TopEnd) shrinks the box to the overflow button's size.
                    // DropdownMenu positions itself against its parent, so the menu opens from
                    // that button.
                    Box(
                        modifier = Modifier.wrapContentSize(Alignment.TopEnd),
                        contentAlignment = Alignment.TopStart
                    ) {
                        IconButton(onClick = remember { ToggleAction(moreMenuExpanded, 17) as () -> Unit }) {
                            Icon(Icons.Default.MoreVert, "\u66f4\u591a", tint = textColor)
                        }
                        // The same moreMenuExpanded holder controls visibility here and is toggled
                        // both by the button and by dismissal, so opening and closing stay
                        // consistent. highlighted switches the background from white to a fixed
                        // ARGB colour. MoreMenuContent is rebuilt each time the menu content
                        // composes and receives the menu's column scope.
                        DropdownMenu(
                            expanded = moreMenuExpanded.value,
                            onDismissRequest = remember { ToggleAction(moreMenuExpanded, 18) as () -> Unit },
                            modifier = Modifier.background(
                                if (highlighted) Color(4281084974L) else Color.White,
                                RoundedCornerShape(16.dp)
                            ).width(180.dp),
                            content = { MoreMenuContent(
                                onExport, onSort, subtitleColor, context, isEditable,
                                onRemove, onAddToDeck, onDelete, textColor,
                                moreMenuExpanded, sortMode, sortDirection
                            )(this) }
                        )
                    }
                }
            }
        }
    }
}
