/*
 * Handles an album being picked for the current image. It clears any pending confirmation, makes
 * the image current, reports the add through onAdded with the image id, URI text and album id,
 * shows a message, and removes the image from the queue. All state objects are shared with the
 * caller, so each write here drives its UI. When the queue runs empty the phase moves to
 * COMPLETED, with an optional double-tick vibration.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.permissions.VibrationHelper
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile

internal class AddImageToAlbumAction(
    private val image: ImageFile?,
    private val busyState: MutableState<Boolean>,
    private val onAdded: (Long?, String, String) -> Unit,
    private val hapticEnabled: Boolean,
    private val context: Context,
    private val pendingConfirm: MutableState<Boolean>,
    private val pendingImage: MutableState<ImageFile?>,
    private val onPendingDismiss: (ImageFile) -> Unit,
    private val pendingIndex: MutableIntState,
    private val currentImage: MutableState<ImageFile?>,
    private val queueIndex: MutableIntState,
    private val selectedIndex: MutableIntState,
    private val loadingState: MutableState<Boolean>,
    private val messageText: MutableState<String>,
    private val doneFlag: MutableState<Boolean>,
    private val queue: MutableState<List<ImageFile>>,
    private val status: MutableState<CleanupPhase>
) : (Album) -> Unit {
    override fun invoke(album: Album) {
        busyState.value = false
        // busyState is cleared before the null check, so the busy flag drops even when there is no
        // image.
        val img = image ?: return
        if (pendingConfirm.value) {
            pendingImage.value?.let { onPendingDismiss.invoke(it) }
            pendingImage.value = null
            pendingIndex.intValue = -1
            pendingConfirm.value = false
        }
        currentImage.value = img
        selectedIndex.intValue = queueIndex.intValue
        loadingState.value = true
        onAdded.invoke(img.id, img.uri.toString(), album.id)
        messageText.value = "已添加到「${album.name}」"
        doneFlag.value = true
        // The list is copied and reassigned so the state sees a new value. remove drops only the
        // first equal element.
        val updated = queue.value.toMutableList()
        updated.remove(img)
        queue.value = updated
        if (updated.isEmpty()) {
            if (hapticEnabled) VibrationHelper.vibrateDoubleTick(context)
            status.value = CleanupPhase.COMPLETED
        } else if (queueIndex.intValue >= updated.size) {
            queueIndex.intValue = updated.lastIndex
        }
    }
}
