/*
 * Handles moving one image to the recycle bin using a screen's shared Compose state. Any earlier
 * pending image is first flushed to onRemoved, and then the new one is recorded with its index.
 * The status text, undo flag and undo counter are updated next. The image is then dropped from a
 * copied list, and pageIndex is pulled back inside the shorter list. If the list is empty, the
 * call either launches runTagAction in scope or sets the completion phase to COMPLETED.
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

// ─── Trash ─────────────────────────────────────

/**
 * Moves the given image to the recycle bin: removes it from [images] and keeps it as the
 * pending item, first handing any earlier pending item to [onRemoved].
 * If the list is empty afterwards, launches [EmptyAlbumCoroutine] in [scope] when [hasNext]
 * is set, otherwise marks [completion] as completed.
 */
class TrashImageAction(
    private val deleteEnabled: Boolean,
    private val context: Context,
    private val hasNext: Boolean,
    private val scope: CoroutineScope,
    private val isDeleting: MutableState<Boolean>,
    private val currentImage: MutableState<ImageFile?>,
    private val onRemoved: Function1<ImageFile, Unit>,
    private val currentIndex: MutableIntState,
    private val images: MutableState<List<ImageFile>>,
    private val statusText: MutableState<String>,
    private val showUndo: MutableState<Boolean>,
    private val undoCount: MutableIntState,
    private val pageIndex: MutableIntState,
    private val albumRef: AlbumCleanupEngine?,
    private val album: Album?,
    private val onDone: Function0<Unit>,
    private val loadState: MutableState<Any?>,
    private val completion: MutableState<Any?>,
    private val refreshFlag: MutableState<Boolean>,
    private val refreshCount: MutableState<*>,
    private val pendingItems: List<ImageFile>,
    private val widthPx: MutableIntState,
    private val heightPx: MutableIntState,
    private val columns: MutableIntState,
    private val errorState: MutableState<Any?>
) : Function1<ImageFile, Unit> {
    override fun invoke(image: ImageFile) {
        // isDeleting doubles as the marker that a pending image is still held, so only one pending
        // image exists at a time.
        val lastState = AlbumComposables.readFlag(isDeleting)
        if (lastState) {
            currentImage.value?.let { onRemoved(it) }
            currentImage.value = null
            currentIndex.intValue = -1
            isDeleting.value = false
        }

        // The index is taken before removal, so it is the image's original position, or -1 if the
        // list lacks it.
        val index = images.value.indexOf(image)
        currentImage.value = image
        currentIndex.intValue = index
        isDeleting.value = true
        statusText.value = "已移入回收站"
        AlbumComposables.writeFlag(showUndo, true)
        // undoCount grows by one on every call, whether or not a previous pending image was
        // flushed.
        val next = undoCount.intValue + 1
        undoCount.intValue = next

        // Assigning a new list instance makes the state change visible, and remove drops only the
        // first equal element.
        val newImages = images.value.toMutableList()
        newImages.remove(image)
        images.value = newImages

        // With 5 images and pageIndex 4, the list shrinks to 4, and since 4 >= 4 pageIndex drops
        // to 3.
        if (pageIndex.intValue >= newImages.size && newImages.isNotEmpty()) {
            pageIndex.intValue = newImages.lastIndex
        } else if (newImages.isEmpty()) {
            if (deleteEnabled) {
                VibrationHelper.vibrateDoubleTick(context)
            }
            if (hasNext) {
                // runTagAction receives the shared states and runs in scope, so invoke returns
                // before it finishes.
                scope.launch {
                    runTagAction(
                        albumRef, album, onDone, loadState, completion, refreshFlag, refreshCount,
                        pendingItems, widthPx, heightPx, columns, errorState, images, pageIndex, undoCount
                    )
                }
            } else {
                completion.value = CleanupPhase.COMPLETED
            }
        }
    }
}
