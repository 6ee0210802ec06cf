/*
 * Reacts to a requested page index. Inside the list held by $currentPage, it moves
 * $selectedPageIndex. Past that list, it either starts a TagReorderCoroutine or marks loading as
 * completed. The handler keeps no state of its own: all paging counters and lists are shared
 * MutableState and MutableIntState holders, so the launched coroutine and the screen read the same
 * values.
 */
package app.ui.screens2;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.drameza.v3.data.model.Album;

import app.album.AlbumCleanupEngine;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

import java.util.List;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class PageSelectionHandler implements Function1 {
    public final Album $album;
    public final boolean $allowSwipe;
    public final AlbumCleanupEngine $context;
    public final MutableState $currentPage;
    public final MutableState $fetchState;
    public final MutableState $loadState;
    public final MutableState $isLoadingNextPage;
    public final MutableState $loadedImages;
    public final List $items;
    public final MutableIntState $loadedPages;
    public final MutableIntState $offset;
    public final Function0 $onPageChanged;
    public final Function0 $onScrollEnded;
    public final MutableIntState $pageSize;
    public final CoroutineScope $scope;
    public final MutableState $selectedImage;
    public final MutableIntState $selectedPageIndex;
    public final MutableIntState $totalPages;

    public PageSelectionHandler(boolean allowSwipe, CoroutineScope scope, Function0 onScrollEnded, MutableState currentPage, AlbumCleanupEngine albumCleanupEngine, Album album, Function0 onPageChanged, MutableState selectedImage, MutableState loadState, MutableState isLoadingNextPage, MutableState loadedImages, List items, MutableIntState loadedPages, MutableIntState totalPages, MutableIntState offset, MutableState fetchState, MutableIntState selectedPageIndex, MutableIntState pageSize) {
        this.$allowSwipe = allowSwipe;
        this.$scope = scope;
        this.$onScrollEnded = onScrollEnded;
        this.$currentPage = currentPage;
        this.$context = albumCleanupEngine;
        this.$album = album;
        this.$onPageChanged = onPageChanged;
        this.$selectedImage = selectedImage;
        this.$loadState = loadState;
        this.$isLoadingNextPage = isLoadingNextPage;
        this.$loadedImages = loadedImages;
        this.$items = items;
        this.$loadedPages = loadedPages;
        this.$totalPages = totalPages;
        this.$offset = offset;
        this.$fetchState = fetchState;
        this.$selectedPageIndex = selectedPageIndex;
        this.$pageSize = pageSize;
    }

    @Override
    public final Object invoke(Object targetPage) {
        int intValue = ((Number)targetPage).intValue();
        // Both conditions are read from the list at call time. A negative index also passes them
        // when the list is non-empty, and it is then clamped to 0 below.
        if (intValue < ((List)this.$currentPage.getValue()).size() && !((List)this.$currentPage.getValue()).isEmpty()) {
            // $onScrollEnded runs only for a forward move past the selected index, and it runs
            // before the index is updated.
            if (intValue > this.$selectedPageIndex.getIntValue()) {
                this.$onScrollEnded.invoke();
            }
            // The index is clamped to the range 0..lastIndex. For example, with a list of 5, a
            // target of 3 and a selection of 1, $onScrollEnded fires and the index becomes 3.
            this.$selectedPageIndex.setIntValue(!((List)this.$currentPage.getValue()).isEmpty() ? RangesKt.coerceIn(intValue, 0, CollectionsKt.getLastIndex((List)this.$currentPage.getValue())) : 0);
        } else {
            // The target lies past the current list
            if (this.$allowSwipe) {
                // The coroutine receives every shared holder, including $currentPage and
                // $selectedPageIndex. It is launched on $scope with the default start, so this
                // call returns before any of its work is done.
                BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TagReorderCoroutine(this.$context, this.$album, this.$onPageChanged, this.$selectedImage, this.$loadState, this.$isLoadingNextPage, this.$loadedImages, this.$items, this.$loadedPages, this.$totalPages, this.$offset, this.$fetchState, this.$currentPage, this.$selectedPageIndex, this.$pageSize, null));
            } else {
                // Without $allowSwipe, reaching past the list only sets the load state to
                // CleanupPhase.COMPLETED; no coroutine is launched.
                this.$loadState.setValue(CleanupPhase.COMPLETED);
            }
        }
        return Unit.INSTANCE;
    }
}
