/*
 * Checks for a newer release and records the result in two Compose states. fetchLatestRelease runs
 * on the IO dispatcher. Either outcome clears checking. Success compares versions, and an error
 * stores its message in ErrorState. The class also implements suspend (CoroutineScope) -> Unit, so
 * it can be launched directly as a coroutine block.
 */
package app.ui.screens2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateCheckLoader(
    private val checking: MutableState<Boolean>,
    private val updateStatus: MutableState<UpdateStatus>
) : suspend (CoroutineScope) -> Unit {
    /** The shape MultiAction launches it in: a coroutine block with its (unused) continuation. */
    constructor(checking: MutableState<Boolean>, updateStatus: MutableState<UpdateStatus>, completion: kotlin.coroutines.Continuation<*>?) :
        this(checking, updateStatus)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        when (val result = withContext(Dispatchers.IO, fetchLatestRelease(2)) as BaseError) {
            is SuccessResult -> {
                val info = result.info
                checking.value = false
                val remote = Regex("\\d+").findAll(info.versionName).map { it.value.toInt() }.toList()
                val current = Regex("\\d+").findAll("3.3.3").map { it.value.toInt() }.toList()
                val maxLen = maxOf(remote.size, current.size)
                for (i in 0 until maxLen) {
                    val r = if (i in remote.indices) remote[i] else 0
                    val c = if (i in current.indices) current[i] else 0
                    if (r != c) {
                        updateStatus.value = if (r > c) NewVersion(info) else UpToDateStatus()
                        return
                    }
                }
                updateStatus.value = UpToDateStatus()
            }
            is ErrorResult -> {
                checking.value = false
                updateStatus.value = ErrorState(result.message)
            }
        }
    }
}
