/*
 * Completes an album choice. With no pending image it only forwards name, episode id and
 * recommendation to onAdded and clears loading. With an image, it dismisses any pending
 * confirmation, passes everything plus the image to onAlbumChosen, clears pendingImage, posts a
 * message, marks the image current and done, and removes it from imageList. loadingState ends
 * false on both paths.
 */
package app.ui.screens2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.drameza.v3.data.model.ImageFile

internal class AlbumAddedHandler(
    private val onAlbumChosen: (String, Long?, String?, ImageFile) -> Unit,
    private val onAdded: (String, Long?, String?) -> Unit,
    private val pendingImage: MutableState<ImageFile?>,
    private val pendingConfirm: MutableState<Boolean>,
    private val pendingImage2: MutableState<ImageFile?>,
    private val onPendingDismiss: (ImageFile) -> Unit,
    private val pendingIndex: MutableIntState,
    private val messageText: MutableState<String>,
    private val doneFlag: MutableState<Boolean>,
    private val imageList: MutableState<List<ImageFile>>,
    private val currentImage: MutableState<ImageFile?>,
    private val currentIndex: MutableIntState,
    private val currentDone: MutableState<Boolean>,
    private val selectedIndex: MutableIntState,
    private val loadingState: MutableState<Boolean>
) : (String, Long?, String?) -> Unit {
    override fun invoke(name: String, episodeId: Long?, recommend: String?) {
        // pendingImage and pendingImage2 are separate states: the first chooses the path here, the
        // second is the one awaiting confirmation.
        val img = pendingImage.value ?: run {
            onAdded.invoke(name, episodeId, recommend)
            loadingState.value = false
            return
        }

        if (pendingConfirm.value) {
            pendingImage2.value?.let { onPendingDismiss.invoke(it) }
            pendingImage2.value = null
            pendingIndex.intValue = -1
            pendingConfirm.value = false
        }

        onAlbumChosen.invoke(name, episodeId, recommend, img)
        pendingImage.value = null

        messageText.value = "已添加到「$name」"
        doneFlag.value = true
        // indexOf gives -1 when the image is not in the list; that -1 is still stored in
        // currentIndex, but nothing is removed.
        val idx = imageList.value.indexOf(img)
        currentImage.value = img
        currentIndex.intValue = idx
        currentDone.value = true

        if (idx >= 0) {
            val newList = imageList.value.toMutableList()
            newList.removeAt(idx)
            imageList.value = newList
            // Clamps only when the index is past the end and above zero: a list of 4 with index 3
            // shrinks to size 3, so the index becomes 2.
            if (selectedIndex.intValue >= imageList.value.size && selectedIndex.intValue > 0) {
                selectedIndex.intValue = imageList.value.size - 1
            }
        }
        loadingState.value = false
    }
}
