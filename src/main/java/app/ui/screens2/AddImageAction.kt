/*
 * Assigns one image to an album. It first clears any pending selection, then records the chosen
 * image and its old index and reports the addition through onImageAdded. It also shows a
 * confirmation message naming the album and removes the image from the shared images list. When
 * the list becomes empty, it either launches an AddImageWorker or sets status to COMPLETED;
 * otherwise it keeps countState within the shorter list.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.album.AlbumCleanupEngine
import app.permissions.VibrationHelper
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Many of these holders are not read by invoke at all and are only forwarded to AddImageWorker.
 */
class AddImageAction(
    val onImageAdded: (Long, String, String) -> Unit,
    val showHint: Boolean,
    val context: Context,
    val launchWorker: Boolean,
    val scope: CoroutineScope,
    val isSelecting: MutableState<Boolean>,
    val pendingImage: MutableState<ImageFile?>,
    val onImageCleared: Function1<ImageFile, Unit>,
    val pendingIndex: MutableIntState,
    val images: MutableState<List<ImageFile>>,
    val selectedImage: MutableState<in ImageFile>,
    val selectedIndex: MutableIntState,
    val isShowing: MutableState<Boolean>,
    val message: MutableState<String>,
    val isBusy: MutableState<Boolean>,
    val repository: AlbumCleanupEngine?,
    val album: Album?,
    val callback: () -> Unit,
    val progress: MutableState<Any?>,
    val status: MutableState<in CleanupPhase>,
    val error: MutableState<*>,
    val result: MutableState<*>,
    val selectedImages: List<Any?>,
    val position: MutableIntState,
    val total: MutableIntState,
    val cursor: MutableIntState,
    val loading: MutableState<Any?>,
    val countState: MutableIntState,
    val page: MutableIntState
) : (ImageFile, Album) -> Unit {
    override fun invoke(img: ImageFile, alb: Album) {
        if (AlbumComposables.readBoolean(isSelecting)) {
            // The discarded pending image goes to onImageCleared first, and -1 marks that no index
            // is pending.
            pendingImage.value?.let { this.onImageCleared.invoke(it) }
            pendingImage.value = null
            pendingIndex.intValue = -1
            isSelecting.value = false
        }
        // The index is read before removal, so it is the image's old position, or -1 if the image
        // is absent.
        val index = images.value.indexOf(img)
        selectedImage.value = img
        selectedIndex.intValue = index
        isShowing.value = true
        onImageAdded(img.id, img.uri.toString(), alb.id)
        message.value = "已添加到「" + alb.name + "」"
        AlbumComposables.writeBoolean(isBusy, true)
        // Assigning a new list gives the state holder a new value instead of mutating the old one
        // in place.
        val toMutableList = images.value.toMutableList()
        toMutableList.remove(img)
        images.value = toMutableList
        if (toMutableList.isEmpty()) {
            if (showHint) {
                // The double-tick vibration on the last image happens only when showHint is set.
                VibrationHelper.vibrateDoubleTick(context)
            }
            if (launchWorker) {
                scope.launch(block = AddImageWorker(
                    repository = repository,
                    album = album,
                    callback = callback,
                    progress = progress,
                    status = status,
                    error = error,
                    result = result,
                    selectedImages = selectedImages,
                    position = position,
                    total = total,
                    cursor = cursor,
                    loading = loading,
                    images = images,
                    countState = countState,
                    page = page
                ))
                // Returning here skips COMPLETED, so the worker's own status updates stand.
                return
            }
            status.value = CleanupPhase.COMPLETED
            return
        }
        // Keep the current index inside the shrunk list
        if (countState.intValue >= toMutableList.size) {
            // For example, countState 5 with five images left becomes 4; the list is non-empty
            // here, so lastIndex is at least 0.
            countState.intValue = toMutableList.lastIndex
        }
    }
}
