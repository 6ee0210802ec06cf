/*
 * Waits 600 ms, then opens the album unless the press became busy or navigation already happened.
 */
package app.ui.components

import android.content.Context
import androidx.compose.runtime.MutableState
import app.permissions.VibrationHelper
import com.drameza.v3.data.model.Album
import kotlinx.coroutines.delay

suspend fun delayedAlbumOpen(context: Context, onAlbumSelected: (String) -> Unit, album: Album, isBusy: MutableState<Boolean>, hasNavigated: MutableState<Boolean>) {
    delay(600L)
    if (!isBusy.value && !hasNavigated.value) {
        // The flag is set before the callback, so a later caller sees it and does nothing.
        hasNavigated.value = true
        VibrationHelper.vibrateHeavy(context)
        onAlbumSelected(album.id)
    }
}
