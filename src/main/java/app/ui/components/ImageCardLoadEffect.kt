/*
 * Starts a card's entry animation when an entry value is given and the transition is not yet
 * visible. It first makes sure a bitmap load has begun and waits briefly for it. It then hands
 * nearly all its arguments to SwipeStateUtils.animateIntoAlbum and finally reports completion.
 * Most parameters are only forwarded: it inspects shouldAnimateEntry, the transition's visibility
 * and cachedBitmap directly, and isLoaded only through SwipeStateUtils.isLoading.
 */
package app.ui.components

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import com.drameza.v3.data.model.ImageFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 이미지 로딩 및 애니메이션 시작 효과
 */
internal suspend fun ImageCardLoadEffect(
    shouldAnimateEntry: Int?,
    transitionStateForEffect: BitmapTransitionState,
    onLoadComplete: (() -> Unit)?,
    cachedBitmap: MutableState<Bitmap?>,
    imageFile: ImageFile,
    scope: CoroutineScope,
    isLoaded: MutableState<Any?>,
    imgWidth: MutableState<Any?>,
    imgHeight: MutableState<Any?>,
    context: Context,
    requestSize: MutableState<Any?>,
    hapticIds: List<Any>,
    isMotionPhoto: Boolean,
    density: Density,
    alpha: Animatable<Float, AnimationVector1D>,
    scale: Animatable<Float, AnimationVector1D>,
    slideX: Animatable<Float, AnimationVector1D>,
    safeCornerRadius: Float,
    startTransition: (Any?, Any?) -> Unit,
    graphicsLayer: (OffsetLambda) -> Unit,
    rotation: Animatable<Float, AnimationVector1D>,
    cardElevation: Animatable<Float, AnimationVector1D>,
    onGloballyPositioned: (Any) -> Any,
    layoutCoordinatesRef: MutableState<Any?>,
    density1: State<Any?>,
    bitmapLoadStarted: MutableState<Any?>,
    bitmapLoadCompleted: MutableState<Any?>,
    isBitmapLoading: MutableFloatState,
    shouldLaunchEffects: MutableState<Any?>,
    shouldAnimateEntryRef: MutableIntState,
    pendingLoadTrigger: MutableFloatState,
    effectStarted: MutableIntState
) {
    // A null shouldAnimateEntry or an already visible transition makes the call do nothing, so
    // onLoadComplete is not invoked either.
    if (shouldAnimateEntry != null) {
        if (!transitionStateForEffect.visible.value) {
            // A bitmap already held in cachedBitmap skips both the load and the wait.
            if (cachedBitmap.value == null) {
                SwipeStateUtils.loadBitmap(
                    imageFile,
                    scope,
                    isLoaded,
                    cachedBitmap,
                    imgWidth,
                    imgHeight,
                    context,
                    requestSize
                )
                // 로딩 중이면 최대 100ms까지 대기
                var waited = 0
                // Polls every 10 ms and stops after ten polls, so the animation starts within
                // about 100 ms even if loading is still running. If isLoading is false at once,
                // there is no delay.
                while (SwipeStateUtils.isLoading(isLoaded) && waited < 100) {
                    delay(10)
                    waited += 10
                }
            }

            // Runs whether or not the bitmap finished loading, with shouldAnimateEntry forwarded
            // as the last argument.
            SwipeStateUtils.animateIntoAlbum(
                imageFile,
                hapticIds,
                isMotionPhoto,
                context,
                density,
                alpha,
                scale,
                slideX,
                transitionStateForEffect,
                safeCornerRadius,
                440,
                scope,
                startTransition,
                graphicsLayer,
                rotation,
                cardElevation,
                onGloballyPositioned,
                layoutCoordinatesRef,
                density1,
                bitmapLoadStarted,
                cachedBitmap,
                isLoaded,
                bitmapLoadCompleted,
                requestSize,
                isBitmapLoading,
                shouldLaunchEffects,
                shouldAnimateEntryRef,
                pendingLoadTrigger,
                effectStarted,
                shouldAnimateEntry
            )

            // Invoked only after animateIntoAlbum returns, and only on the path that started the
            // animation.
            onLoadComplete?.invoke()
        }
    }
}
