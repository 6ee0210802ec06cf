/*
 * Writes an incoming float offset into a shared float state, but only while its page is the
 * pager's current page.
 */
package app.ui.components;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableFloatState;

public final class PageOffsetUpdater implements kotlin.jvm.functions.Function1 {
    public final int variant;
    public final int page;
    public final PagerState pagerState;
    public final MutableFloatState offsetState;

    public PageOffsetUpdater(int page, PagerState pagerState, MutableFloatState offsetState, int variant) {
        this.variant = variant;
        this.page = page;
        this.pagerState = pagerState;
        this.offsetState = offsetState;
    }

    @Override
    public final Object invoke(Object p1) {
        float offset = (Float) p1;
        int currentPage = this.pagerState.getCurrentPage();
        // Offsets for any other page are dropped. For example, with page 2 and current page 3, the
        // state keeps its previous value.
        if (this.page == currentPage) {
            this.offsetState.setFloatValue(offset);
        }
        return kotlin.Unit.INSTANCE;
    }
}
