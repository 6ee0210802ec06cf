package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.drameza.v3.data.model.Album

/**
 * 运行玻璃设置动画。
 */
suspend fun GlassSettingsAnimation(
    albums: List<Album>,
    onSelect: (Album?) -> Unit,
    blurAnim: Animatable<Float, AnimationVector1D>,
    refractionAnim: Animatable<Float, AnimationVector1D>,
    depthAnim: Animatable<Float, AnimationVector1D>,
    scaleAnim: Animatable<Float, AnimationVector1D>,
    tintAnim: Animatable<Float, AnimationVector1D>,
    selectedAlbum: MutableState<Album?>?,
    isScrolling: MutableFloatState?,
    showHeader: MutableState<Boolean>?,
    isDragging: MutableState<Boolean>?,
    showDeleteDialog: MutableState<Boolean>?,
    dragProgress: MutableState<Float>?,
    dragIndex: MutableIntState?,
    lastScrollOffset: MutableState<Float>?,
    searchQuery: MutableFloatState?,
    tabOffset: MutableFloatState?,
    selectedTabIndex: MutableIntState?,
    colorGradeIndex: MutableIntState?,
    undoTimer: MutableState<Float>?,
    onBackPress: MutableState<Float>?,
    settingsOverlay: MutableState<Float>?,
    actionBarButton: MutableState<Boolean>?,
    isSearching: MutableState<Boolean>?,
    rippleMul: MutableState<Float>?,
    snackbarAlpha: MutableState<Float>?,
    loadingOverlay: MutableState<Float>?,
    selectedAlbumPhotos: MutableState<Album?>?,
) {
    // Forwards every argument unchanged and in the same order to SwipeStateUtils.animateBack, and adds no
    // logic of its own. Nullable state holders pass through as given, so a null here reaches
    // SwipeStateUtils.animateBack as null. Keep this argument order in step with that function's
    // parameter list: many neighbouring parameters share a type, so a swap would still compile.
    SwipeStateUtils.animateBack(
        albums,
        onSelect,
        blurAnim,
        refractionAnim,
        depthAnim,
        scaleAnim,
        tintAnim,
        selectedAlbum,
        isScrolling,
        showHeader,
        isDragging,
        showDeleteDialog,
        dragProgress,
        dragIndex,
        lastScrollOffset,
        searchQuery,
        tabOffset,
        selectedTabIndex,
        colorGradeIndex,
        undoTimer,
        onBackPress,
        settingsOverlay,
        actionBarButton,
        isSearching,
        rippleMul,
        snackbarAlpha,
        loadingOverlay,
        selectedAlbumPhotos
    )
}
