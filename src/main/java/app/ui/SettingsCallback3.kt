/*
 * Casts its untyped fields differently for each kind and returns Unit for every kind. Kind 0
 * records a quick-action button position. Kind 1 launches pending-archive processing. Any other
 * kind passes an edited copy of an album to a callback and then clears the state.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.album.AlbumManager
import app.settings.SettingsStore
import com.drameza.v3.data.model.Album
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SettingsCallback3(
    private val first: Any?,
    private val second: Any?,
    private val state: State<*>,
    private val kind: Int
) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // p1 is unused here; p2 and p3 carry x and y.
                val x = p2 as Float
                val y = p3 as Float
                (second as MutableFloatState).floatValue = x
                (state as MutableFloatState).floatValue = y
                val prefs = first as SettingsStore
                // Only the stored values are clamped to 0..1 and the live states keep the raw
                // values, so x = 1.3 shows as 1.3 but is stored as 1.0.
                prefs.prefs.edit().putFloat("quick_action_btn_x", x.coerceIn(0f, 1f)).apply()
                prefs.prefs.edit().putFloat("quick_action_btn_y", y.coerceIn(0f, 1f)).apply()
            }
            1 -> {
                // launch returns at once, so invoke returns before the processing has run.
                val id = (p1 as Long)
                val imageUri = (p2 as String)
                val albumId = (p3 as String)
                (first as CoroutineScope).launch { processPendingArchive(second as AlbumManager, id, imageUri, albumId, state as State<List<Album>>) }
            }
            else -> {
                val name = (p1 as String)
                val count = (p2 as Long?)
                val coverUri = (p3 as String?)
                // The nullable Long second argument is written to mediaStoreBucketId.
                val updated = (second as Album).copy(name = name, coverUri = coverUri, mediaStoreBucketId = count)
                (first as Function1<Album, Unit>)(updated)
                (state as MutableState<Any?>).value = null
            }
        }
        return Unit
    }
}
