/*
 * Composes the clean-up bottom sheet and its confirmation dialog. Local states hold the chosen
 * scope, the current selection (an Album or a MonthInfo) and the item the dialog asks about; the
 * lists, the start button and the dialog all read them. PickAlbumAction receives the dialog states
 * and the start callbacks. A start straight from the button passes false as the second argument of
 * onStartAlbum or onStartMonth; a start confirmed in the dialog passes true. The flag analysingId
 * == null is handed to the switch and the rows, and it also gates the button.
 */
package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.album.AlbumCleanupInfo
import app.theme.DarkThemeLocal
import app.ui.UiEventCallback
import app.ui.screens.DialogState
import com.drameza.v3.data.model.Album

/**
 * The clean-up sheet: its scope switch (AnimatedSection: "全部" leaves for the whole library, "按图集" lists the
 * albums, "按月份" the months), the rows of each with how far their clean-up got (LazyListBuilder over LazyAlbumItems),
 * and "开始整理" for the one chosen, which shows "正在分析..." while its photos are analysed. One that is done asks
 * first whether to clean it up afresh ("重新整理").
 */
@Composable
fun AlbumCleanupBottomSheet(
    albums: List<Album>,
    months: State<List<MonthInfo>>,
    cleanupInfo: (Album) -> AlbumCleanupInfo,
    analysingId: String?,
    progress: Float,
    onStartAlbum: (Album, Boolean) -> Unit,
    onStartMonth: (MonthInfo, Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    val dark = DarkThemeLocal.current
    // The text color follows DarkThemeLocal, not the Material color scheme.
    val textColor = if (dark) Color.White else Color.Black
    val accent = Color(0xFF007AFF)
    // Starts on the album list; DialogState.IMAGE switches the list to months.
    val scope = remember { mutableStateOf(DialogState.ALBUM) }
    // Holds an Album or a MonthInfo, whichever list it was picked from. Its type decides which
    // start callback the button uses.
    val selected = remember { mutableStateOf<Any?>(null) }
    // The dialog's state: whether it shows, and which album or month it asks about.
    val dialogShown = remember { mutableStateOf(false) }
    val pendingAlbum = remember { mutableStateOf<Any?>(null) }
    val pendingMonth = remember { mutableStateOf<Any?>(null) }
    // Invoked with the value the section switch reports, and given the scope state and onDismiss.
    val onScope = UiEventCallback(context, onDismiss, scope, 2)

    // The sheet's background and text color both follow the dark flag.
    GlassBottomSheet(
        "整理相似照片", onDismiss, if (dark) Color(0xFF1C1C1E) else Color.White, textColor, dark, GlassBottomSheetConfig()
    ) {
        Column {
            // Colors are passed as their packed Long values from Color.value.
            AnimatedSection(scope.value, { onScope(it) }, analysingId == null, accent.value.toLong(),
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp))
            // Capped at 420dp, so a long list scrolls inside the sheet instead of making the sheet
            // taller.
            LazyColumn(Modifier.fillMaxWidth().heightIn(max = 420.dp)) {
                // Any scope other than IMAGE shows the albums.
                val rows = if (scope.value == DialogState.IMAGE) {
                    // Each month's clean-up info is looked up by turning the MonthInfo into an
                    // Album. The info map is keyed by the month's toKey(), while the selected key
                    // is its yearMonth; orEmpty keeps both string arguments non-null.
                    LazyListBuilder(months, (selected.value as? MonthInfo)?.yearMonth.orEmpty(),
                        months.value.associate { it.toKey() to cleanupInfo(it.toAlbum()) }, analysingId.orEmpty(), progress,
                        textColor.value.toLong(), textColor.value.toLong(), accent.value.toLong(), analysingId == null, context
                    ) { selected.value = it }
                } else {
                    // This overload takes the info map before the selected id, the reverse of the
                    // month call above. Both select by writing the item into selected.
                    LazyListBuilder(albums, albums.associate { it.id to cleanupInfo(it) }, (selected.value as? Album)?.id.orEmpty(),
                        analysingId.orEmpty(), progress, textColor.value.toLong(), textColor.value.toLong(), accent.value.toLong(),
                        analysingId == null, context
                    ) { selected.value = it }
                }
                // Applies the chosen builder to this LazyListScope to emit the rows.
                rows(this)
            }
            // At most one of these is non-null, because selected holds a single value.
            val album = selected.value as? Album
            val month = selected.value as? MonthInfo
            // PickAlbumAction gets each kind's completion flag, which is false when nothing of
            // that kind is selected, along with start callbacks that pass false as the second
            // argument.
            Button(
                onClick = PickAlbumAction(
                    context, album?.let { cleanupInfo(it).isCompleted } == true, album, { album?.let { onStartAlbum(it, false) } },
                    month?.let { cleanupInfo(it.toAlbum()).isCompleted } == true, month, { month?.let { onStartMonth(it, false) } },
                    scope, pendingAlbum, dialogShown, pendingMonth
                )::invoke,
                enabled = selected.value != null && analysingId == null,
                modifier = Modifier.fillMaxWidth().padding(20.dp)
            ) { ButtonContent(0, analysingId).invoke(this) }
        }
    }

    // The dialog is drawn outside the sheet's content, only while dialogShown is true.
    if (dialogShown.value) {
        // A pending month takes priority: its label becomes the name, otherwise the pending
        // album's name, otherwise an empty name.
        val isMonth = pendingMonth.value != null
        val name = (pendingMonth.value as MonthInfo?)?.label ?: (pendingAlbum.value as Album?)?.name.orEmpty()
        val tint = accent.value.toLong()
        // The confirm button starts the pending item with true as the second argument. A dismiss
        // request and the dismiss button both get the three dialog states.
        AlertDialog(
            onDismissRequest = CancelHandler(dialogShown, pendingAlbum, pendingMonth, 0),
            confirmButton = {
                CleanupButtonComposable(isMonth, { onStartMonth(it as MonthInfo, true) }, { onStartAlbum(it as Album, true) },
                    pendingMonth, pendingAlbum, dialogShown, tint).invoke(currentComposer, 0)
            },
            dismissButton = { CleanupButtonContent(dialogShown, pendingAlbum, pendingMonth, tint).invoke(currentComposer, 0) },
            title = { ComposeSlot(textColor.value.toLong(), 0).invoke(currentComposer, 0) },
            text = { AlbumCleanupMessage(name, isMonth, dark).invoke(currentComposer, 0) }
        )
    }
}
