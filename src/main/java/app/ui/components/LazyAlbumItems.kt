/*
 * Renders one lazy-list row by position. The stored kind decides whether the row is read as an
 * Album and passed to AlbumSection, or as a MonthInfo and passed to pickedImageSection. In both
 * cases it works out whether the row is selected and whether it is being analysed, and which
 * progress value to show. It also remembers a click handler that wraps context and onAction.
 */
package app.ui.components

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.album.AlbumCleanupInfo
import com.drameza.v3.data.model.Album

// kind 0 renders Album entries, kind 1 renders MonthInfo entries
class LazyAlbumItems private constructor(private val kind: Int, private val albums: List<Any?>, private val selectedId: String?, private val progressById: Map<String?, AlbumCleanupInfo?>, private val activeId: String?, private val selectedValue: Float, private val borderColor: Long, private val textColor: Long, private val iconColor: Long, private val enabled: Boolean, private val context: Context, private val onAction: (Any?) -> Unit) {

    /**
     * Has the same parameter types as the other constructor. Only the order differs, with
     * selectedId before progressById, and that order picks kind 1.
     */
    constructor(albums: List<Any?>, selectedId: String?, progressById: Map<String?, AlbumCleanupInfo?>, activeId: String?, selectedValue: Float, borderColor: Long, textColor: Long, iconColor: Long, enabled: Boolean, context: Context, onAction: (Any?) -> Unit) : this(1, albums, selectedId, progressById, activeId, selectedValue, borderColor, textColor, iconColor, enabled, context, onAction)

    /**
     * With progressById before selectedId, this constructor picks kind 0.
     */
    constructor(albums: List<Any?>, progressById: Map<String?, AlbumCleanupInfo?>, selectedId: String?, activeId: String?, selectedValue: Float, borderColor: Long, textColor: Long, iconColor: Long, enabled: Boolean, context: Context, onAction: (Any?) -> Unit) : this(0, albums, selectedId, progressById, activeId, selectedValue, borderColor, textColor, iconColor, enabled, context, onAction)

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (this.kind) {
            0 -> {
                // The cast throws if albums holds anything other than Album for this kind, so the
                // list must match the constructor that was used.
                val album = this.albums[index] as Album
                val cleanupInfo = progressById[album.id]
                val isSelected = selectedId == album.id
                val isAnalyzing = activeId == album.id
                // The row being analysed shows the live selectedValue. Other rows show their
                // stored analysisProgress, or 0 when there is no entry. The remember keys rebuild
                // the handler only when context, onAction or album change.
                AlbumSection(album, cleanupInfo, isSelected, isAnalyzing, if (isAnalyzing) selectedValue else if (cleanupInfo != null) cleanupInfo.analysisProgress else 0.0f, this.borderColor, this.textColor, this.iconColor, this.enabled, remember(context, onAction, album) { AlbumDismissAction(this.context, this.onAction, album, 0) })
            }
            else -> {
                val month = this.albums[index] as MonthInfo
                // Selection compares selectedId with yearMonth, but the progress lookup and the
                // analysing check use toKey(), so both key forms have to line up with what the
                // caller passes in.
                val isSelectedMonth = selectedId == month.yearMonth
                val cleanupInfoMonth = progressById[month.toKey()]
                val isAnalyzingMonth = activeId == month.toKey()
                pickedImageSection(month, cleanupInfoMonth, isSelectedMonth, isAnalyzingMonth, if (isAnalyzingMonth) selectedValue else if (cleanupInfoMonth != null) cleanupInfoMonth.analysisProgress else 0.0f, this.borderColor, this.textColor, this.iconColor, this.enabled, remember(context, onAction, month) { GalleryClickHandler(this.context, this.onAction, month, 0) })
            }
        }
    }
}
