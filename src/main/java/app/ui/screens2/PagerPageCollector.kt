/*
 * Feeds pager changes into settings-side state. snapshotFlow re-runs PagerPageLambda whenever the
 * snapshot state it reads changes and emits only results that differ from the previous one. Each
 * emission goes to a SettingsStateEmitter built from the view model and the eight mutable states.
 */
package app.ui.screens2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import app.pager.PagerPageLambda
import app.settings.SettingsStore

class PagerPageCollector(
    private val pagerState: PagerState,
    private val albumViewModel: SettingsStore,
    private val copyPending: MutableState<*>,
    private val movePending: MutableState<*>,
    private val deletePending: MutableState<*>,
    private val pageIndexState: MutableState<*>,
    private val selectionState: MutableState<*>,
    private val titleState: MutableState<*>,
    private val visibleState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    // Observes the pager state and hands every emitted value to PagerStateCollector.
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the calling coroutine is cancelled, because snapshotFlow does not
        // complete on its own.
        snapshotFlow(PagerPageLambda(pagerState, 7)).collect(SettingsStateEmitter(albumViewModel, copyPending, movePending, deletePending, pageIndexState, selectionState, titleState, visibleState))
    }
}
