/*
 * Releases what a composable held when it leaves composition; the caller passes an owner and three
 * states in a fixed order, and each kind casts them to its own types. Kind 0 tears down a
 * motion-photo player and its states, and any other kind saves a cleanup-engine checkpoint.
 */
package app.ui.components

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.album.AlbumCleanupEngine

/**
 * What a composable undoes when it leaves. Kind 0: the motion-photo player is released, its byte
 * range closed and its states cleared (player, surface/prepared/range states). Kind 1: the cleanup
 * engine keeps a checkpoint of the group keys and index shown (engine, keys, index, active flag).
 */
class DisposeEffect(
    private val owner: Any,
    private val first: State<*>,
    private val second: State<*>,
    private val third: State<*>,
    private val kind: Int
) : DisposableEffectResult {

    @Suppress("UNCHECKED_CAST")
    override fun dispose() {
        // Any kind other than 0 takes the checkpoint branch.
        when (kind) {
            0 -> {
                (owner as MediaPlayer).release()
                ((third as MutableState<UriMediaDataSource?>).value)?.close()
                // The range source is closed before its state is cleared, so the reference is not
                // lost while the source is still open.
                third.value = null
                (second as MutableState<Boolean>).value = false
                (first as MutableState<Any?>).value = null
            }
            else -> {
                // A checkpoint is saved only when the flag state holds exactly true; false or null
                // skips it.
                if (third.value == true) {
                    (owner as AlbumCleanupEngine).saveCheckpoint(first.value as List<String>, second.value as Int)
                }
            }
        }
    }
}
