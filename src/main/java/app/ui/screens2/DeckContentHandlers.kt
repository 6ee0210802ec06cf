package app.ui.screens2

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.album.AlbumCleanupEngine
import app.permissions.VibrationHelper
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile
import app.ui.components.MonthInfo
import kotlinx.coroutines.CoroutineScope

// The deck card's callbacks as DeckContentLambda builds them from its values and state holders
// (see rememberDeckContent for which is which). A clean-up session (an AlbumCleanupEngine, album or
// month) is started by the clean-up loaders.

/**
 * "Another batch" on the completion screen is [LaunchAlbumEffect] (its 26 values in the same order): during a
 * clean-up (isEditable) the engine's next batch of the album or month (AlbumDetailSetup), else the deck's next
 * batch (AlbumPreviewSetup).
 */
typealias BatchContinueAction = LaunchAlbumEffect

/**
 * Back during a clean-up session (kind 2): the clean-up sheet ([dialogState]) shows over it, to choose another
 * album or month or, dismissed, to leave the session; other kinds hand back through [onBack].
 */
class DeckBackAction(private val onBack: () -> Unit, private val dialogState: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        if (kind == 2) dialogState.value = true else onBack()
    }
}

/**
 * The card moved to [index] (dealt, turned or taken back): the deck follows, a card dealt forward
 * counts as reviewed ([onDismiss]) and past the last card the batch is over ([selectionState] holds
 * the deck's [CleanupPhase]).
 */
class DeckSwipeHandler(
    private val isEditable: Boolean,
    private val scope: CoroutineScope,
    private val onDismiss: () -> Unit,
    private val imagesState: MutableState<List<ImageFile>>,
    private val deckState: AlbumCleanupEngine?,
    private val album: Album?,
    private val onBack: () -> Unit,
    private val scrollState: MutableState<Any?>,
    private val selectionState: MutableState<Any?>,
    private val isSearching: MutableState<Boolean>,
    private val albumDetail: MutableState<MonthInfo?>,
    private val albumList: List<ImageFile>,
    private val sortIndex: MutableIntState,
    private val countValue: MutableIntState,
    private val pageCount: MutableIntState,
    private val titleState: MutableState<Any?>,
    private val currentPage: MutableIntState,
    private val selectedIndex: MutableIntState
) : (Any?) -> Unit {
    override fun invoke(index: Any?) {
        val to = index as Int
        if (to > currentPage.intValue) onDismiss()
        if (to >= imagesState.value.size) {
            selectionState.value = CleanupPhase.COMPLETED
        } else {
            currentPage.intValue = to
        }
    }
}

/** The card went up: with a tick, it leaves the batch for the recycle bin ([onItemClick], with undo). */
class DeckCardHandler(
    private val isPrivate: Boolean,
    private val context: Context,
    private val isEditable: Boolean,
    private val scope: CoroutineScope,
    private val menuState: MutableState<Any?>,
    private val expandedState: MutableState<Any?>,
    private val onItemClick: (Any?) -> Unit,
    private val lastIndex: MutableIntState,
    private val imagesState: MutableState<List<ImageFile>>,
    private val progressState: MutableState<Any?>,
    private val statusState: MutableState<Any?>,
    private val selectedIndex: MutableIntState,
    private val currentPage: MutableIntState,
    private val deckState: AlbumCleanupEngine?,
    private val album: Album?,
    private val onBack: () -> Unit,
    private val scrollState: MutableState<Any?>,
    private val selectionState: MutableState<Any?>,
    private val isSearching: MutableState<Boolean>,
    private val albumDetail: MutableState<MonthInfo?>,
    private val albumList: List<ImageFile>,
    private val sortIndex: MutableIntState,
    private val countValue: MutableIntState,
    private val pageCount: MutableIntState,
    private val titleState: MutableState<Any?>
) : (Any?) -> Unit {
    override fun invoke(image: Any?) {
        if (isPrivate) VibrationHelper.heavyClick(context)
        onItemClick(image)
    }
}

/** A tap on album target [target] of the fixed tag row files the card on top ([currentImage]). */
class CurrentImageHandler(
    private val currentImage: ImageFile?,
    private val onScroll: (Any?, Any?, Any?) -> Unit,
    private val onDismiss: () -> Unit,
    private val menuState: MutableState<Any?>,
    private val expandedState: MutableState<Any?>,
    private val onItemClick: (Any?) -> Unit,
    private val lastIndex: MutableIntState,
    private val cacheState: MutableState<Any?>,
    private val currentPage: MutableIntState,
    private val retryCount: MutableIntState,
    private val tagState: MutableState<Any?>,
    private val progressState: MutableState<Any?>,
    private val statusState: MutableState<Any?>,
    private val imagesState: MutableState<List<ImageFile>>
) : (Any?) -> Unit {
    override fun invoke(target: Any?) {
        if (currentImage != null) onScroll(currentImage, target, null)
    }
}

/** The card was let go over album target [target] ([image], target): it is filed there ([onScroll]). */
class DeckCardPairHandler(
    private val onScroll: (Any?, Any?, Any?) -> Unit,
    private val isPrivate: Boolean,
    private val context: Context,
    private val isEditable: Boolean,
    private val scope: CoroutineScope,
    private val menuState: MutableState<Any?>,
    private val expandedState: MutableState<Any?>,
    private val onItemClick: (Any?) -> Unit,
    private val lastIndex: MutableIntState,
    private val imagesState: MutableState<List<ImageFile>>,
    private val cacheState: MutableState<Any?>,
    private val retryCount: MutableIntState,
    private val tagState: MutableState<Any?>,
    private val progressState: MutableState<Any?>,
    private val statusState: MutableState<Any?>,
    private val deckState: AlbumCleanupEngine?,
    private val album: Album?,
    private val onBack: () -> Unit,
    private val scrollState: MutableState<Any?>,
    private val selectionState: MutableState<Any?>,
    private val isSearching: MutableState<Boolean>,
    private val albumDetail: MutableState<MonthInfo?>,
    private val albumList: List<ImageFile>,
    private val sortIndex: MutableIntState,
    private val countValue: MutableIntState,
    private val pageCount: MutableIntState,
    private val titleState: MutableState<Any?>,
    private val currentPage: MutableIntState,
    private val selectedIndex: MutableIntState
) : (Any?, Any?) -> Unit {
    override fun invoke(image: Any?, target: Any?) {
        onScroll(image, target, null)
    }
}

/** Kind 0: the genie into an album target is over; the target it was running for ([state]) clears. */
class DeckStateAction(private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}
