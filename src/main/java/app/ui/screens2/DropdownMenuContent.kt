/*
 * Builds the rows of a dropdown menu: a resume-cleanup row that is always shown, then up to four
 * optional rows (clean only the selected groups, sort order, open the system gallery, delete the
 * current photo). Each optional row appears only when its nullable callback is non-null, and a
 * thin divider comes before it. Each row's click goes to a separate action object built from the
 * constructor values, and every one of these objects receives the same selectedState. The class is
 * called like a function, so callers write content(scope) inside their menu's content block.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.BatchCompletionUpdate
import app.ui.components.ToggleOrSubmitAction

/**
 * Every field is a plain constructor value. The three MutableState fields are never read or
 * written here; they are only handed to the action objects.
 */
class DropdownMenuContent(
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: ((Boolean) -> Unit)?,
    val accentColor: Color,
    val context: Context,
    val isChecked: Boolean,
    val onSortOrderClick: (() -> Unit)?,
    val onAlbumClick: (() -> Unit)?,
    val onDeleteClick: (() -> Unit)?,
    val textColor: Color,
    val selectedState: MutableState<Boolean>,
    val sortOrderState: MutableState<Boolean>,
    val deleteState: MutableState<Boolean>
) {
    /**
     * Rows are emitted in a fixed order: resume, selected groups, sort, gallery, delete. A row
     * whose callback is null is dropped together with its divider, so no divider is left without a
     * row beneath it.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val accentColor2 = accentColor
        // This row has no null check and is always first. Its action object is passed directly as
        // onClick, so it must itself be a () -> Unit, and a new instance is built on every
        // recomposition.
        DropdownMenuItem(
            text = {
                Text(
                    "继续上次清理",
                    color = textColor
                )
            },
            onClick = MenuItemClickAction(onPrimaryClick, selectedState, 1),
            modifier = Modifier.padding(horizontal = 4.dp),
            leadingIcon = {
                Icon(
                    Icons.Default.History,
                    contentDescription = null,
                    tint = accentColor2
                )
            }
        )
        // 每个可选项前都有一条细分隔线
        if (onSecondaryClick != null) {
            // Divider is 0.5 dp tall with a 16 dp side inset, drawn in the accent colour at 20%
            // alpha, and is the same before every optional row.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .height(0.5.dp)
                    .background(accentColor2.copy(alpha = 0.2f))
            )
            // Unlike the rows that pass an action object directly, this lambda builds a fresh
            // ToggleOrSubmitAction each time the row is clicked, using context, isChecked and
            // selectedState.
            DropdownMenuItem(
                text = {
                    Text(
                        "仅清理选中的组",
                        color = textColor
                    )
                },
                onClick = { ToggleOrSubmitAction(context, onSecondaryClick, isChecked, selectedState).invoke() },
                modifier = Modifier.padding(horizontal = 4.dp),
                leadingIcon = {
                    Icon(
                        Icons.Default.Check,
                        contentDescription = null,
                        tint = accentColor2
                    )
                }
            )
        }
        if (onSortOrderClick != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .height(0.5.dp)
                    .background(accentColor2.copy(alpha = 0.2f))
            )
            // onSortOrderClick is never called here. Its null check only decides whether the row
            // appears, and the click goes to BatchCompletionUpdate with sortOrderState and code 3.
            DropdownMenuItem(
                text = {
                    Text(
                        "排序方式",
                        color = textColor
                    )
                },
                onClick = BatchCompletionUpdate(selectedState, sortOrderState, 3),
                modifier = Modifier.padding(horizontal = 4.dp),
                leadingIcon = {
                    Icon(
                        Icons.Default.SwapVert,
                        contentDescription = null,
                        tint = accentColor2
                    )
                }
            )
        }

        if (onAlbumClick != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .height(0.5.dp)
                    .background(accentColor2.copy(alpha = 0.2f))
            )
            // This item also passes code 3, the same code as the sort item but to DialogActionHandler.
            // Its icon has no accent tint.
            DropdownMenuItem(
                text = {
                    Text(
                        "前往系统相册",
                        color = textColor
                    )
                },
                onClick = { DialogActionHandler(onAlbumClick, context, selectedState, 3).invoke() },
                modifier = Modifier.padding(horizontal = 4.dp),
                leadingIcon = {
                    Icon(
                        Icons.Default.PhotoLibrary,
                        contentDescription = null
                    )
                }
            )
        }

        if (onDeleteClick != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .height(0.5.dp)
                    .background(accentColor2.copy(alpha = 0.2f))
            )
            // Same pattern as the sort row, but with deleteState and code 2. The text gets no
            // textColor and the icon no tint, so both use the defaults of DropdownMenuItem.
            DropdownMenuItem(
                text = {
                    Text(
                        "删除当前查看的照片"
                    )
                },
                onClick = BatchCompletionUpdate(selectedState, deleteState, 2),
                modifier = Modifier.padding(horizontal = 4.dp),
                leadingIcon = {
                    Icon(
                        Icons.Default.DeleteForever,
                        contentDescription = null
                    )
                }
            )
        }
    }
}
