/*
 * Shows one dialog for both creating and editing an album. The name field and the picked cover are
 * state local to the dialog, seeded once from the initial values. The confirm button hands back
 * the trimmed name with the cover's id and uri, and the cover grid appears only when covers are
 * given.
 */
package app.ui.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.screens2.LazyGridItemsContent

/** The create/edit album dialog (restart lambda UpdatableComposable replays `AlbumRepository.render`). */
object AlbumRepository {
    private val Blue = Color(0xFF007AFF)
    private val Grey = Color(0xFF8E8E93)

    /**
     * The album name dialog: a new album ("新建图集") or, with [isEdit], the album's edit ("编辑相册") with its
     * photos as (id, uri) [covers] to pick the cover from; 确定 hands on the name, the picked cover's id and uri.
     */
    @JvmStatic
    @Composable
    fun render(
        isEdit: Boolean,
        initialName: String,
        initialCoverId: Long?,
        initialCover: String?,
        covers: List<Pair<Long, String>> = emptyList(),
        onConfirm: (String, Long?, String?) -> Unit,
        onDismiss: () -> Unit,
    ) {
        val isDark = isSystemInDarkTheme()
        val title = if (isEdit) "编辑相册" else "新建图集"
        // Remembered without keys, so a new initialName or initialCover arriving while the dialog
        // stays open is not picked up.
        val name = remember { mutableStateOf(initialName) }
        val cover = remember { mutableStateOf<Any?>(initialCover) }
        // Whitespace counts as blank, so a name of only spaces disables confirm and greys its
        // label.
        val valid = name.value.isNotBlank()
        // On confirm the cover id is looked up by uri among covers: picking "b" from [(5,"a"),
        // (9,"b")] gives 9 and "b". With no match the id falls back to initialCoverId, while the
        // uri stays cover.value.
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(title, fontWeight = FontWeight.Bold) },
            text = {
                Column {
                    OutlinedTextField(
                        value = name.value,
                        onValueChange = { name.value = it },
                        singleLine = true,
                        label = { Text("图集名称") },
                        keyboardOptions = KeyboardOptions.Default,
                    )
                    if (covers.isNotEmpty()) {
                        Spacer(Modifier.height(12.dp))
                        Text("封面", color = if (isDark) Color.White else Color.Black, fontSize = 14.sp)
                        Spacer(Modifier.height(8.dp))
                        // Four covers per row, with the grid capped at 160 dp tall so further rows
                        // scroll inside it; the cover state is shared with the grid content.
                        LazyVerticalGrid(
                            GridCells.Fixed(4), Modifier.heightIn(max = 160.dp),
                            horizontalArrangement = Arrangement.spacedBy(4.dp), verticalArrangement = Arrangement.spacedBy(4.dp),
                            content = LazyGridItemsContent(covers, true, true, cover),
                        )
                    }
                }
            },
            confirmButton = {
                TextButton(enabled = valid, onClick = { onConfirm(name.value.trim(), covers.firstOrNull { it.second == cover.value }?.first ?: initialCoverId, cover.value as String?) }) {
                    // The label colour tracks valid alongside the button's own enabled state.
                    Text("确定", color = if (valid) Blue else Grey, fontWeight = FontWeight.SemiBold)
                }
            },
            dismissButton = { TextButton(onClick = onDismiss) { Text("取消", color = Grey) } },
        )
    }
}
