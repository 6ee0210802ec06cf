/*
 * Carries the arguments for clearOriginals into a launched coroutine. That function fills
 * systemBucketsState with the originals still present and updates hasExcludedState.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.album.AlbumManager
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The launched block of the "清理原图" action (MultiAction kind 0): [clearOriginals] finds the archived originals
 * still on the device and hands them to [systemBucketsState] (TabulaApp's pending originals, which its dialog
 * deletes). The trailing continuation is the launcher's null.
 */
class ClearTemporaryFilterJob(
    private val albumManager: AlbumManager,
    private val context: Context,
    private val systemBucketsState: MutableState<List<ImageFile>?>,
    private val hasExcludedState: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends until clearOriginals finishes. The coroutine scope is not passed on.
     */
    override suspend fun invoke(scope: CoroutineScope) =
        clearOriginals(albumManager, context, systemBucketsState, hasExcludedState)
}
