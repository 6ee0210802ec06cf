package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.album.AlbumCleanupInfo
import app.deck.DeckSnapshotOps
import app.theme.DarkThemeLocal
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile

/**
 * The clean-up sheet (J12): the albums and the months of the library, each with how far its clean-up got, and
 * "开始整理" for the one chosen, which shows "正在分析..." while its photos are analysed. One that is done asks
 * first whether to clean it up afresh ("重新整理"). Drawn on the liquid-glass GlassBottomSheet.
 */
@Composable
fun AlbumCleanupBottomSheet(
    albums: List<Album>,
    months: List<MonthInfo>,
    photos: List<ImageFile>,
    cleanupInfo: (Album) -> AlbumCleanupInfo,
    analysingId: String?,
    progress: Float,
    onStartAlbum: (Album, Boolean) -> Unit,
    onStartMonth: (MonthInfo, Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    val dark = DarkThemeLocal.current
    val textColor = if (dark) Color.White else Color.Black
    val accent = Color(0xFF007AFF)
    val selected = remember { mutableStateOf<Any?>(null) }
    val dialogShown = remember { mutableStateOf(false) }
    val pendingAlbum = remember { mutableStateOf<Any?>(null) }
    val pendingMonth = remember { mutableStateOf<Any?>(null) }

    @Composable
    fun row(key: String, name: String, count: Int, info: AlbumCleanupInfo, item: Any) {
        val status = when {
            info.isCompleted -> "已整理完毕"
            info.totalGroups > 0 -> "剩余 ${info.totalGroups - info.processedGroups} 组"
            else -> "$count 张照片"
        }
        Column(
            Modifier.fillMaxWidth().clickable { selected.value = item }
                .background(if (selected.value == item) accent.copy(alpha = 0.15f) else Color.Transparent)
                .padding(horizontal = 20.dp, vertical = 10.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(name, color = textColor, fontSize = 16.sp, modifier = Modifier.weight(1f))
                Text(status, color = Color.Gray, fontSize = 13.sp)
            }
            if (analysingId == key) LinearProgressIndicator({ progress }, Modifier.fillMaxWidth().padding(top = 6.dp))
        }
    }

    GlassBottomSheet(
        "整理相似照片", onDismiss, if (dark) Color(0xFF1C1C1E) else Color.White, textColor, dark, GlassBottomSheetConfig()
    ) {
        Column {
            LazyColumn(Modifier.fillMaxWidth().heightIn(max = 420.dp)) {
                items(albums, key = { it.id }) { album ->
                    row(album.id, album.name, DeckSnapshotOps.cleanableImages(album, photos).size, cleanupInfo(album), album)
                }
                items(months, key = { it.toKey() }) { month ->
                    row(month.toKey(), month.label, month.imageCount, cleanupInfo(month.toAlbum()), month)
                }
            }
            Button(
                onClick = {
                    when (val item = selected.value) {
                        is Album -> if (cleanupInfo(item).isCompleted) {
                            pendingAlbum.value = item
                            dialogShown.value = true
                        } else onStartAlbum(item, false)
                        is MonthInfo -> if (cleanupInfo(item.toAlbum()).isCompleted) {
                            pendingMonth.value = item
                            dialogShown.value = true
                        } else onStartMonth(item, false)
                    }
                },
                enabled = selected.value != null && analysingId == null,
                modifier = Modifier.fillMaxWidth().padding(20.dp)
            ) { ButtonContent(0, analysingId).invoke(this) }
        }
    }

    if (dialogShown.value) {
        val isMonth = pendingMonth.value != null
        val name = (pendingMonth.value as MonthInfo?)?.label ?: (pendingAlbum.value as Album?)?.name.orEmpty()
        val tint = accent.value.toLong()
        AlertDialog(
            onDismissRequest = CancelHandler(dialogShown, pendingAlbum, pendingMonth, 0),
            confirmButton = {
                CleanupButtonComposable(isMonth, { onStartAlbum(it as Album, true) }, { onStartMonth(it as MonthInfo, true) },
                    dialogShown, pendingAlbum, pendingMonth, tint).invoke(currentComposer, 0)
            },
            dismissButton = { CleanupButtonContent(dialogShown, pendingAlbum, pendingMonth, tint).invoke(currentComposer, 0) },
            title = { ComposeSlot(textColor.value.toLong(), 0).invoke(currentComposer, 0) },
            text = { AlbumCleanupMessage(name, isMonth, dark).invoke(currentComposer, 0) }
        )
    }
}
