/*
 * Receives visibility changes for one pager page and writes them into a shared MutableState. It
 * does so only while that page is the pager's current page, so updates from other pages are
 * dropped. Both variants run identical code.
 */
package app.ui.components;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PagerPageVisibilityCallback implements Function1 {
    public final int variant;
    public final int page;
    public final PagerState pagerState;
    public final MutableState isVisible;

    public PagerPageVisibilityCallback(int page, PagerState pagerState, MutableState isVisible, int variant) {
        this.variant = variant;
        this.page = page;
        this.pagerState = pagerState;
        this.isVisible = isVisible;
    }

    // Stores the new visibility only while this page is the current one
    @Override
    public final Object invoke(Object value) {
        int variant = this.variant;
        // The value must be a Boolean or null, and any other type throws ClassCastException. A
        // null is stored as is, because it is never unboxed.
        Boolean visible = (Boolean) value;
        switch (variant) {
            case 0:
                {
                    int currentPage = pagerState.getCurrentPage();
                    if (page == currentPage) {
                        isVisible.setValue(visible);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    int currentPage = pagerState.getCurrentPage();
                    if (page == currentPage) {
                        isVisible.setValue(visible);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
