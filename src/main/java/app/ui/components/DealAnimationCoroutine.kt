/*
 * Runs the deal animation by passing every argument, under the same name, to
 * AnimationStateUtils.animateDeal, and suspends until that call returns. The arguments fall into
 * three groups. The first is the deal and settle Animatables that drive card motion. The second is
 * the Compose state holders: bitmaps, alpha lists, indices, progress values and phase flags such
 * as isShuffling, isDealing and isDealFinished. The third is the onDealFinished callback that
 * receives an ImageFile. The holders themselves are passed, not their current values, so readers
 * of the same state see any change animateDeal makes to them.
 */
package app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import com.drameza.v3.data.model.ImageFile

/**
 * 发牌动画协程：把全部动画值与状态引用原样交给 [AnimationStateUtils.animateDeal]。
 */
internal suspend fun DealAnimationCoroutine(
    cards: List<ImageFile>,
    onDealFinished: (ImageFile) -> Unit,
    dealOffsetX: Animatable<Float, *>,
    dealOffsetY: Animatable<Float, *>,
    dealRotation: Animatable<Float, *>,
    dealScale: Animatable<Float, *>,
    dealAlpha: Animatable<Float, *>,
    dealElevation: Animatable<Float, *>,
    maxSpreadOffsetPx: Float,
    settleOffsetX: Animatable<Float, *>,
    settleOffsetY: Animatable<Float, *>,
    settleRotation: Animatable<Float, *>,
    settleScale: Animatable<Float, *>,
    settleElevation: Float,
    settleAlpha: Animatable<Float, *>,
    cardBackBitmap: MutableState<ImageBitmap?>,
    cardFrontBitmap: MutableState<ImageBitmap?>,
    cardTemplateModel: MutableState<ImageFile?>,
    dealtCardAlphaValues: MutableState<List<Float>?>,
    priorityAlphaValues: MutableState<List<Float>?>,
    dealerCardIndex: MutableIntState,
    dealerCardVisible: MutableState<Boolean>,
    preSolidProgress: MutableFloatState,
    drawerProgress: MutableFloatState,
    lastPlacementIndex: MutableIntState,
    dealtCount: MutableIntState,
    finalStackDepthTranslationX: MutableState<List<Animatable<Float, *>>?>,
    isPlacing: MutableState<Boolean>,
    isShuffling: MutableState<Boolean>,
    isDealing: MutableState<Boolean>,
    isDealFinished: MutableState<Boolean>,
    placedCards: MutableState<List<ImageFile>>,
    dealtCards: MutableState<List<ImageFile>>,
    drawerVisible: MutableState<Boolean>,
    preSolidMode: MutableState<Boolean>
) {
    // Nothing is converted here, and settleElevation stays a plain Float while the other settle
    // values are Animatables. This is a direct suspend call, so cancelling the caller cancels the
    // whole call, and any exception from animateDeal reaches the caller unchanged. A new parameter
    // on animateDeal must be added both to this signature and to this call.
    AnimationStateUtils.animateDeal(
        cards = cards,
        onDealFinished = onDealFinished,
        dealOffsetX = dealOffsetX,
        dealOffsetY = dealOffsetY,
        dealRotation = dealRotation,
        dealScale = dealScale,
        dealAlpha = dealAlpha,
        dealElevation = dealElevation,
        maxSpreadOffsetPx = maxSpreadOffsetPx,
        settleOffsetX = settleOffsetX,
        settleOffsetY = settleOffsetY,
        settleRotation = settleRotation,
        settleScale = settleScale,
        settleElevation = settleElevation,
        settleAlpha = settleAlpha,
        cardBackBitmap = cardBackBitmap,
        cardFrontBitmap = cardFrontBitmap,
        cardTemplateModel = cardTemplateModel,
        dealtCardAlphaValues = dealtCardAlphaValues,
        priorityAlphaValues = priorityAlphaValues,
        dealerCardIndex = dealerCardIndex,
        dealerCardVisible = dealerCardVisible,
        preSolidProgress = preSolidProgress,
        drawerProgress = drawerProgress,
        lastPlacementIndex = lastPlacementIndex,
        dealtCount = dealtCount,
        finalStackDepthTranslationX = finalStackDepthTranslationX,
        isPlacing = isPlacing,
        isShuffling = isShuffling,
        isDealing = isDealing,
        isDealFinished = isDealFinished,
        placedCards = placedCards,
        dealtCards = dealtCards,
        drawerVisible = drawerVisible,
        preSolidMode = preSolidMode
    )
}
