/*
 * Ends a cleanup session and returns to album browsing. If checkpointing is on and a batch is
 * pending, it first saves the batch's group ids and the current counter through the engine. It
 * then clears the preview, resets the engine to idle with no album and no cached groups, empties
 * the queue, resets the indices, sets the phase to BROWSING and shows the album list.
 */
package app.ui.screens2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.album.AlbumCleanupBatch
import app.album.AlbumCleanupEngine
import app.album.CleanupState
import com.drameza.v3.data.model.ImageFile

internal class ResetSelectionAction(
    private val checkpointEnabled: Boolean,
    private val engine: AlbumCleanupEngine,
    private val clearPreview: (Boolean) -> Unit,
    private val recorder: (Any?) -> Unit,
    private val pendingAction: MutableState<AlbumCleanupBatch?>,
    private val counter: MutableIntState,
    private val previewItem: MutableState<Any?>,
    private val visibleFlag: MutableState<Boolean>,
    private val pendingIndex: MutableIntState,
    private val sessionActive: MutableState<Boolean>,
    private val queue: MutableState<List<ImageFile>>,
    private val selectedIndex: MutableIntState,
    private val status: MutableState<CleanupPhase>,
    private val albumListVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // The checkpoint must run before pendingAction and counter are reset below, because it
        // reads both.
        if (checkpointEnabled && pendingAction.value != null) {
            val batch = pendingAction.value!!
            engine.saveCheckpoint(batch.groupIds, counter.intValue)
        }
        clearPreview(false)
        recorder(null)
        previewItem.value = null
        visibleFlag.value = false
        pendingAction.value = null
        // -1 stands for no pending index, matching the other handlers here.
        pendingIndex.intValue = -1
        engine.state = CleanupState.IDLE
        engine.currentAlbumId = null
        engine.cachedGroups = null
        sessionActive.value = false
        queue.value = emptyList()
        counter.intValue = 0
        selectedIndex.intValue = 0
        status.value = CleanupPhase.BROWSING
        albumListVisible.value = true
    }
}
