/*
 * Animates the pager one page past its current page.
 */
package app.ui.screens2

import androidx.compose.foundation.pager.PagerState

suspend fun PagerAutoAdvance(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
