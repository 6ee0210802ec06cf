/*
 * Starts one genie transition for the item at genieTargetIndex. It returns early when there is no
 * target or the controller is already visible, starts a bitmap load if none is held and waits
 * briefly for it, then hands the state holders to GenieTransitions.runGenieTransition. The
 * found-target callback runs last. The state objects belong to the caller and are passed on as
 * they are.
 */
package app.ui.components

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Most parameters go straight through to GenieTransitions; only the index, the controller's
 * visible flag, the bitmap, the loading flag and the callback are checked here.
 */
internal suspend fun GenieAnimationCoroutine(
    genieTargetIndex: Int?,
    animationController: BitmapTransitionState,
    onGenieTargetFoundInternal: (() -> Unit)?,
    genieAnimBitmap: MutableState<Bitmap?>,
    genieImageFile: ImageFile?,
    coroutineScope: CoroutineScope,
    genieLoadingActive: MutableState<Boolean>,
    genieSourceRadiusX: MutableState<Float>,
    genieSourceRadiusY: MutableState<Float>,
    context: Context,
    genieAnimTargetRadiusX: MutableState<Float>,
    imageFiles: List<ImageFile>,
    isOpening: Boolean,
    density: Density,
    genieStartScaleX: Animatable<Float, *>,
    genieStartScaleY: Animatable<Float, *>,
    genieStartAlpha: Animatable<Float, *>,
    genieAnimLinearProgress: Float,
    genieTargetRadiusX: suspend (Float) -> Unit,
    onGenieActiveStateChanged: (Boolean) -> Unit,
    genieEndScaleX: Animatable<Float, *>,
    genieEndScaleY: Animatable<Float, *>,
    handleGenieStateChange: (Boolean) -> Unit,
    genieButtonScale: MutableState<Float>,
    genieEndAlpha: State<Float>,
    genieAnimEndRadiusY: MutableState<Float>,
    pageFlipProgress: MutableState<Float>,
    genieTargetRotation: MutableState<Float>,
    genieAnimRadiusProgress: MutableIntState,
    pageTurnProgress: MutableFloatState,
    genieLoadPhase: MutableIntState
) {
    // A null index means nothing to animate, so neither loading nor the callback happens.
    if (genieTargetIndex == null) return

    // Skip when the transition is already running
    if (animationController.visible.value) return

    val file = genieImageFile
    // A load starts only when no bitmap is held; an existing bitmap is reused.
    if (genieAnimBitmap.value == null) {
        GenieTransitions.loadGenieBitmap(
            file,
            coroutineScope,
            genieLoadingActive,
            genieAnimBitmap,
            genieSourceRadiusX,
            genieSourceRadiusY,
            context,
            genieAnimTargetRadiusX
        )
        // Wait up to 100 ms for the bitmap load to finish
        var waited = 0
        // Polls every 10 ms for at most 10 polls, about 100 ms, then proceeds even if loading is
        // still active, so the transition may start before the bitmap arrives.
        while (GenieTransitions.isLoading(genieLoadingActive) && waited < 100) {
            delay(10L)
            waited += 10
        }
    }

    // genieTargetIndex is non-null here because of the early return above.
    GenieTransitions.runGenieTransition(
        genieImageFile,
        imageFiles,
        isOpening,
        context,
        density,
        genieStartScaleX,
        genieStartScaleY,
        genieStartAlpha,
        animationController,
        genieAnimLinearProgress,
        440,
        coroutineScope,
        genieTargetRadiusX,
        onGenieActiveStateChanged,
        genieEndScaleX,
        genieEndScaleY,
        handleGenieStateChange,
        genieButtonScale,
        genieEndAlpha,
        genieAnimEndRadiusY,
        genieAnimBitmap,
        genieLoadingActive,
        pageFlipProgress,
        genieAnimTargetRadiusX,
        genieTargetRotation,
        genieAnimRadiusProgress,
        pageTurnProgress,
        genieLoadPhase,
        genieTargetIndex
    )
    // Called only after runGenieTransition returns, and skipped when the callback is null.
    onGenieTargetFoundInternal?.invoke()
}
