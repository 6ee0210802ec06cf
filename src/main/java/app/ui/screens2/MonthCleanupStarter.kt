/*
 * Starts the cleanup session for one month of images and writes the outcome into the Compose
 * states it was given. run first marks the album active and resets progress, and when restoring it
 * also resets the album in the engine; then it collects the engine's cleanup flow. After that it
 * takes one of three paths. It resumes from a checkpoint read on the IO dispatcher, or it starts a
 * fresh triage through cleanupAlbum, or, when triage yields nothing, it moves straight to the
 * completed phase.
 */
package app.ui.screens2

import android.util.Log
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.album.AlbumCleanupBatch
import app.album.AlbumCleanupEngine
import app.album.CheckpointCleanupFlow
import app.ui.components.MonthInfo
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MonthCleanupStarter(
    private val session: MonthInfo,
    private val restoring: Boolean,
    private val repository: AlbumCleanupEngine,
    private val onProgress: (Boolean) -> Unit,
    private val activeAlbumId: MutableState<String?>,
    private val progress: MutableState<Float>,
    private val isRunning: MutableState<Boolean>,
    private val currentResult: MutableState<AlbumCleanupBatch?>,
    private val monthImages: MutableState<List<ImageFile>>,
    private val currentIndex: MutableIntState,
    private val startIndex: MutableIntState,
    private val selectedIndex: MutableIntState,
    private val phase: MutableState<CleanupPhase>,
    private val imageCount: MutableIntState,
    private val groupCount: MutableIntState,
    private val pendingCount: MutableIntState,
    private val doneCount: MutableIntState,
    private val busy: MutableState<Boolean>
) {
    suspend fun run() {
        val progressHandler = progress

        // activeAlbumId names the album only while the cleanup flow is being collected; both
        // branches set it back to null afterwards.
        val targetAlbum = session.toAlbum()
        val targetId = targetAlbum.id
        activeAlbumId.value = targetId
        progress.value = 0f

        // When restoring, the engine's stored state for the album is reset before anything else
        // runs.
        if (restoring) {
            repository.resetAlbum(targetId)
        }

        val sortedImages = session.images

        if (sortedImages.isNotEmpty()) {
            val categoryName = session.label
            val totalInSection = sortedImages.size

            // Collect the engine's cleanup flow into the progress state
            repository.cleanupFlow(targetAlbum, sortedImages)
                .collect(ProgressConsumer(progressHandler, 1))

            activeAlbumId.value = null

            // A checkpoint is looked up only for a fresh start; when restoring, the album was just
            // reset, so checkpointed is null and triage runs from scratch.
            val checkpointed = if (!restoring) {
                // Look up a saved checkpoint on the IO dispatcher
                val job = withContext(Dispatchers.IO, CheckpointCleanupFlow(repository, targetId, sortedImages))
                job
            } else {
                null
            }

            if (checkpointed != null) {
                // The checkpoint result destructures into the saved batch and the image index to
                // resume from.
                val (checkpointResult, restoredIndex) = checkpointed
                onProgress(true)
                isRunning.value = true
                currentResult.value = checkpointResult
                monthImages.value = checkpointResult.images
                currentIndex.intValue = restoredIndex
                // startIndex records where resumed browsing began, while the fresh-start branch
                // below sets it to -1.
                startIndex.intValue = restoredIndex
                selectedIndex.intValue = 0
                phase.value = CleanupPhase.BROWSING
                // The four counters are read from the engine after the batch is in place, in the
                // same order as in the fresh-start branch.
                imageCount.intValue = repository.getTotalGroupCount(targetId)
                groupCount.intValue = repository.getPendingGroupCount(targetId)
                pendingCount.intValue = repository.getTotalImageCount(targetId)
                doneCount.intValue = repository.getRemainingImageCount(targetId)
                Log.d(
                    "DeckScreen",
                    "Month cleanup restored from checkpoint: index=$restoredIndex"
                )
            } else {
                val triageResult =
                    repository.cleanupAlbum(targetId, sortedImages)

                // A null triage result still opens the session, but with zeroed counters, no
                // batch, and the COMPLETED phase instead of BROWSING.
                if (triageResult != null) {
                    onProgress(true)
                    isRunning.value = true
                    currentResult.value = triageResult
                    monthImages.value = triageResult.images
                    currentIndex.intValue = 0
                    startIndex.intValue = -1
                    selectedIndex.intValue = 0
                    phase.value = CleanupPhase.BROWSING
                    imageCount.intValue = repository.getTotalGroupCount(targetId)
                    groupCount.intValue = repository.getPendingGroupCount(targetId)
                    pendingCount.intValue = repository.getTotalImageCount(targetId)
                    doneCount.intValue = repository.getRemainingImageCount(targetId)
                    Log.d(
                        "DeckScreen",
                        "Month cleanup started: ${triageResult.images.size} images in ${triageResult.groupIds.size} groups"
                    )
                } else {
                    imageCount.intValue = 0
                    groupCount.intValue = 0
                    pendingCount.intValue = 0
                    doneCount.intValue = 0
                    onProgress(true)
                    isRunning.value = true
                    currentResult.value = null
                    monthImages.value = emptyList()
                    phase.value = CleanupPhase.COMPLETED
                }
            }
        } else {
            // With no images the method returns here and leaves busy as it was.
            activeAlbumId.value = null
            return
        }

        // Reached after any of the three outcomes for a non-empty month.
        busy.value = false
    }
}
