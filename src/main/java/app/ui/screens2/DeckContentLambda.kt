/*
 * Chooses what a deck screen shows for a given state string and wires the screen's many
 * caller-owned MutableState holders into callback objects. The class only holds its constructor
 * values, and all mutable screen state lives in those holders. The callbacks built here receive
 * the holders by reference, so their updates show up in the next recomposition. Content must run
 * inside an AnimatedContent lambda, where the string selects a loading view, an empty view, a
 * batch completion screen or, for any other value, the main AlbumGrid content. Each callback is
 * wrapped in remember so it survives recomposition and is rebuilt only when its listed keys
 * change.
 */
package app.ui.screens2

import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.album.AlbumCleanupEngine
import app.album.AlbumCleanupInfo
import app.settings.ButtonStyle
import app.settings.ItemStyle
import app.settings.SettingsStore
import app.settings.SortMode
import app.ui.actions.SettingsAction
import app.ui.common.DualStateHandler
import app.ui.common.StateChangeHandler
import app.ui.common.StateValueHandler
import app.ui.components.BatchCompletionScreen
import app.ui.components.MonthInfo
import com.drameza.v3.data.model.Album
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope

/**
 * 根据状态渲染内容
 */
class DeckContentLambda(val title: String, val isEditable: Boolean, val deckState: AlbumCleanupEngine?, val scope: CoroutineScope, val album: Album?, val albumList: List<ImageFile>, val onBack: () -> Unit, val selectedImages: List<AlbumCleanupInfo>, val onSelect: (Album) -> Unit, val onPageChange: (Any?, Any?, Any?) -> Unit, val pageList: List<Any?>, val pageIndex: Int, val onRetry: () -> Unit, val allAlbums: List<Album>, val sortOrder: SortMode, val isLoadingMore: Boolean, val canShare: Boolean, val isPrivate: Boolean, val showGrid: Boolean, val layoutMode: ButtonStyle, val viewStyle: ItemStyle, val columnCount: Int, val cardSpacing: Float, val modifierConfig: Set<Any?>, val onDismiss: () -> Unit, val onItemClick: (Any?) -> Unit, val context: Context, val onRefresh: () -> Unit, val onScroll: (Any?, Any?, Any?) -> Unit, val onOpen: () -> Unit, val isMultiSelect: Boolean, val onLongPress: (Any?) -> Unit, val filter: SettingsStore, val imagesState: MutableState<List<ImageFile>>, val selectedIndex: MutableIntState, val isReady: MutableState<Boolean>, val isSearching: MutableState<Boolean>, val albumDetail: MutableState<MonthInfo?>, val selectionState: MutableState<Any?>, val scrollState: MutableState<Any?>, val currentPage: MutableIntState, val countValue: MutableIntState, val pageCount: MutableIntState, val titleState: MutableState<Any?>, val dataState: MutableState<Any?>, val errorState: MutableState<Any?>, val itemCount: MutableIntState, val scrollIndex: MutableIntState, val stateHolder: MutableState<Any?>, val dialogState: MutableState<Any?>, val sortIndex: MutableIntState, val menuState: MutableState<Boolean>, val expandedState: MutableState<ImageFile?>, val lastIndex: MutableIntState, val progressState: MutableState<String>, val statusState: MutableState<Boolean>, val scanState: MutableState<Any?>, val cacheState: MutableState<ImageFile?>, val retryCount: MutableIntState, val tagState: MutableState<Boolean>, val uploadState: MutableState<Any?>, val downloadState: MutableState<Any?>, val shareState: MutableState<Any?>, val deleteState: MutableState<Any?>) {
    // Declared as an AnimatedContentScope extension, so it can only be called from inside
    // AnimatedContent's content lambda, where state is the target value being shown.
    @Composable
    fun AnimatedContentScope.Content(state: String) {
        // Matching is on exact strings, so any other value, including a misspelled one, falls
        // through to the full grid branch.
        when (state) {
            "loading" -> AlbumGrid.loading(title)
            "empty" -> AlbumGrid.empty()
            "completed" -> {
                // The continue action is rebuilt only when one of these plain values changes. The
                // state holders it also receives are not keys, since the same holder objects are
                // passed on every recomposition.
                val onContinue = remember(isEditable, deckState, scope, album, albumList, onBack, selectedImages, onSelect, onPageChange, pageList, pageIndex) {
                    BatchContinueAction(
                        isEditable, deckState, scope, isReady, album, albumList, onBack, selectedImages, onSelect,
                        isSearching, albumDetail, selectionState, scrollState, imagesState, currentPage, selectedIndex,
                        countValue, pageCount, titleState, dataState, errorState, itemCount, scrollIndex,
                        onPageChange, pageList, pageIndex
                    )
                }
                // The image list size, selectedIndex and isReady are read here, so a change to any
                // of those holders recomposes this branch with new values.
                BatchCompletionScreen(
                    imagesState.value.size,
                    selectedIndex.intValue,
                    onContinue,
                    onRetry,
                    isReady.value,
                    Modifier
                )
            }
            else -> {
                // 当前页对应的图片
                val currentImage = imagesState.value.getOrNull(currentPage.intValue)
                // Each state value is read once into a local before the grid call, so the grid
                // gets one consistent snapshot per composition, and this composable recomposes
                // when any of them changes.
                val images = imagesState.value
                val page = currentPage.intValue
                // 隐藏的相册不显示
                val visibleAlbums = allAlbums.filter { !it.isHidden }
                // While searching, the header comes from albumDetail's label, and otherwise from
                // album's name. Either can be null, for example when searching with albumDetail
                // unset.
                val headerTitle = if (isSearching.value) albumDetail.value?.label else album?.name
                val itemCountValue = itemCount.intValue
                val countValueInt = countValue.intValue
                val scrollIndexValue = scrollIndex.intValue
                val pageCountValue = pageCount.intValue
                val holderValue = stateHolder.value
                // A back handler exists only when deckState is non-null, and with no engine the
                // grid receives null in that slot.
                val onBackAction = if (deckState != null) {
                    remember(onBack) { DeckBackAction(onBack, dialogState, 2) }
                } else {
                    null
                }
                // The swipe, card and pair handlers receive the same holder instances, such as
                // imagesState, currentPage and selectedIndex, so they work on one shared set of
                // screen state.
                val onSwipe = remember(isEditable, scope, deckState, album, albumList, onBack, onDismiss) {
                    DeckSwipeHandler(
                        isEditable, scope, onDismiss, imagesState, deckState, album, onBack, scrollState,
                        selectionState, isSearching, albumDetail, albumList, sortIndex, countValue, pageCount,
                        titleState, currentPage, selectedIndex
                    )
                }
                // Also keyed on onItemClick, isPrivate and context, so a changed callback or
                // privacy flag yields a fresh handler rather than one holding the old values.
                val onCardAction = remember(onItemClick, isPrivate, context, isEditable, scope, deckState, album, albumList, onBack) {
                    DeckCardHandler(
                        isPrivate, context, isEditable, scope, menuState, expandedState, onItemClick, lastIndex,
                        imagesState, progressState, statusState, selectedIndex, currentPage, deckState, album,
                        onBack, scrollState, selectionState, isSearching, albumDetail, albumList, sortIndex,
                        countValue, pageCount, titleState
                    )
                }
                // With no keys, the handler is created once when this branch first composes and is
                // kept until the branch leaves composition. That is enough because scanState is
                // the same holder each time.
                val onScanChange = remember { StateChangeHandler(scanState, 9) }
                // Keyed on currentImage, so moving to a page with a different image rebuilds the
                // handler. currentImage is null when currentPage lies outside the list, for
                // example page 3 of a 3-image list or any page of an empty one.
                val onImageAction = remember(currentImage, onItemClick, onScroll, onDismiss) {
                    CurrentImageHandler(
                        currentImage, onScroll, onDismiss, menuState, expandedState, onItemClick, lastIndex,
                        cacheState, currentPage, retryCount, tagState, progressState, statusState, imagesState
                    )
                }
                // Like the scan handler, this is built once and stays tied to the two holders it
                // is given, with the integer argument passed unchanged.
                val onUploadChange = remember { DualStateHandler(uploadState, downloadState, 7) }
                val onPairAction = remember(onItemClick, onScroll, isPrivate, context, isEditable, scope, deckState, album, albumList, onBack) {
                    DeckCardPairHandler(
                        onScroll, isPrivate, context, isEditable, scope, menuState, expandedState, onItemClick,
                        lastIndex, imagesState, cacheState, retryCount, tagState, progressState, statusState,
                        deckState, album, onBack, scrollState, selectionState, isSearching, albumDetail, albumList,
                        sortIndex, countValue, pageCount, titleState, currentPage, selectedIndex
                    )
                }
                // This handler and the delete action below take no keys, because they depend only
                // on their holder and a constant.
                val onShareChange = remember { StateValueHandler(shareState, 19) }
                val onDeleteAction = remember { DeckStateAction(deleteState, 0) }
                // Rebuilt when filter changes so the action never keeps an outdated settings
                // store. It is given stateHolder, the same holder read above as holderValue.
                val onSettingsAction = remember(filter) { SettingsAction(6, filter, stateHolder) }
                // Arguments are positional and many neighbours share types, such as several
                // Booleans and Ints, so a swapped pair would still compile. One slot receives a
                // literal null.
                AlbumGrid.content(
                    images,
                    page,
                    sortOrder,
                    isLoadingMore,
                    canShare,
                    isPrivate,
                    showGrid,
                    layoutMode,
                    viewStyle,
                    columnCount,
                    cardSpacing,
                    visibleAlbums,
                    modifierConfig,
                    onSwipe,
                    onCardAction,
                    onScanChange,
                    onRetry,
                    onRefresh,
                    onImageAction,
                    onUploadChange,
                    onOpen,
                    isMultiSelect,
                    onLongPress,
                    onPairAction,
                    onShareChange,
                    null,
                    onDeleteAction,
                    isEditable,
                    headerTitle,
                    itemCountValue,
                    countValueInt,
                    scrollIndexValue,
                    pageCountValue,
                    holderValue,
                    onSettingsAction,
                    onBackAction
                )
            }
        }
    }
}
