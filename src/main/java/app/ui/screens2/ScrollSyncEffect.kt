/*
 * Saves currentIndexState through engine.saveCheckpoint 500 ms after being called. It skips the
 * save when the index equals the saved one or lies within one item of it, unless savedIndexState
 * is -1.
 */
package app.ui.screens2

import app.album.AlbumCleanupBatch
import app.album.AlbumCleanupEngine
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.math.abs

suspend fun ScrollSyncEffect(
    enabled: Boolean,
    engine: AlbumCleanupEngine?,
    batchState: MutableState<AlbumCleanupBatch?>,
    currentIndexState: MutableIntState,
    savedIndexState: MutableIntState
) {
    if (!enabled || engine == null || batchState.value == null) return
    val currentIndex = currentIndexState.intValue
    if (currentIndex == savedIndexState.intValue) return  // 嗯，已经是最新的了
    // 与上次保存的位置相差不足两项时不保存
    if (savedIndexState.intValue != -1 && abs(currentIndex - savedIndexState.intValue) < 2) return
    delay(500)  // 稍等片刻再保存
    // The batch and index are read again after the wait, so a batch that became null cancels the
    // save, and the newer index is the one stored.
    val hit = batchState.value ?: return
    engine.saveCheckpoint(hit.groupIds, currentIndexState.intValue)
    // 更新记录，记下这次你看到哪了
    savedIndexState.intValue = currentIndexState.intValue
}
