/*
 * Handles picking an album for the shown image. It first flushes any remembered error item to
 * onError, then adds the image through onAdd and sets the toast text and pending flag. It moves to
 * the next item only while the index is below the list's last index.
 */
package app.ui.screens2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile

// ─── Add-to-album action ──────────────────────────────────────────

/**
 * Adds the image to [album] and shows a success message.
 * If there are more items, advances to the next one.
 */
class AddToAlbumAction(
    private val image: ImageFile?,
    private val onAdd: Function3<Long?, String, String?, Unit>,
    private val onNext: Function0<Unit>,
    private val rememberedFlag: MutableState<Boolean>,
    private val errorFlag: MutableState<ImageFile?>,
    private val onError: Function1<ImageFile, Unit>,
    private val progress: MutableIntState,
    private val currentImage: MutableState<ImageFile?>,
    private val index: MutableIntState,
    private val count: MutableIntState,
    private val doneFlag: MutableState<Boolean>,
    private val toastText: MutableState<String>,
    private val pendingFlag: MutableState<Boolean>,
    private val albums: MutableState<List<ImageFile>>
) : Function1<Album, Unit> {
    override fun invoke(album: Album) {
        // With a null image the call does nothing: nothing is added and the index stays put.
        if (image != null) {
            if (AlbumComposables.readFlag(rememberedFlag)) {
                errorFlag.value?.let { onError(it) }
                errorFlag.value = null
                progress.intValue = -1
                rememberedFlag.value = false
            }

            currentImage.value = image
            val current = index.intValue
            // count keeps the index from before any advance, so at index 3 it stays 3 even after
            // index becomes 4.
            count.intValue = current
            doneFlag.value = false

            onAdd(image.id, image.uri.toString(), album.id)
            toastText.value = "已添加到「${album.name}」"
            AlbumComposables.writeFlag(pendingFlag, true)
            // With 5 entries the last index is 4: at index 3 the index becomes 4 and onNext runs,
            // but at 4 neither happens.
            if (index.intValue < albums.value.lastIndex) {
                index.intValue = index.intValue + 1
                onNext()
            }
        }
    }
}
