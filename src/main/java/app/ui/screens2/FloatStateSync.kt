package app.ui.screens2

import androidx.compose.runtime.MutableFloatState
import app.album.AlbumFlowSource
import app.album.collectFromSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object FloatStateSync {
    /**
     * Runs [collectFromSource] for [source] on the IO dispatcher,
     * with a [FloatStateCallback] bound to [self].
     */
    suspend fun syncFloat(source: AlbumFlowSource, self: MutableFloatState) {
        val callback = FloatStateCallback(self, 2)
        // The caller stays suspended until collectFromSource returns, and that work runs on the IO
        // dispatcher rather than the caller's.
        withContext(Dispatchers.IO) {
            collectFromSource(source, callback)
        }
    }
}
