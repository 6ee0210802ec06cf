/*
 * Runs as a suspend lambda that takes a coroutine scope and hands its pager state to
 * PagerAutoAdvance; the scope and the completion argument go unused.
 */
package app.ui.screens2

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Pager job of the personalisation wizard's "next" button: [PagerAutoAdvance] to the following page. */
class SwipeXJob(private val pagerState: PagerState, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PagerAutoAdvance(pagerState)
    }
}
