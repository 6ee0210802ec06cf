package app.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.album.AlbumManager
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The launched block of the "清理原图" action (MultiAction kind 0): [clearOriginals] finds the archived originals
 * still on the device and hands them to [systemBucketsState]. The trailing continuation is the launcher's null.
 */
class ClearTemporaryFilterJob(
    private val albumManager: AlbumManager,
    private val context: Context,
    private val systemBucketsState: MutableState<List<Uri>?>,
    private val hasExcludedState: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        clearOriginals(albumManager, context, systemBucketsState, hasExcludedState)
}
