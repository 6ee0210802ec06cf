/*
 * Installs tap detection on a pointer scope and routes its four callbacks to handler objects built
 * once per call. The handlers share state: selectedState and hoverState reach several of them, and
 * the tap and double-tap handlers both get fadeAnim, scaleAnim, alphaAnim and albumRef.
 */
package app.ui.screens2

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope
import app.ui.AlbumStateUpdater
import app.ui.components.AwaitPressRelease
import app.ui.components.DoubleTapGuard
import app.ui.components.TapGestureHandler2
import kotlinx.coroutines.CoroutineScope

/**
 * Suspends while tap detection runs, which lasts until the calling coroutine is cancelled.
 */
suspend fun PressGestureCoroutine(
    pointerScope: PointerInputScope,
    threshold: Float,
    albumRef: CoroutineScope,
    startTime: Long,
    pressed: MutableState<Boolean>,
    fadeAnim: Animatable<Float, *>,
    scaleAnim: Animatable<Float, *>,
    alphaAnim: Animatable<Float, *>,
    selectedState: MutableState<Boolean>,
    hoverState: MutableState<Boolean>,
    dragState: MutableState<Boolean>,
    lockState: MutableState<Boolean>,
    onRelease: () -> Unit,
    elapsedTime: MutableLongState
) {
    // Because onDoubleTap is supplied, a single tap reaches onTap only after the double-tap
    // timeout passes with no second tap. onPress runs on each press before any other callback.
    pointerScope.detectTapGestures(
        onDoubleTap = TapGestureHandler2(
            threshold = threshold,
            albumRef = albumRef,
            startTime = startTime,
            pressed = pressed,
            fadeAnim = fadeAnim,
            scaleAnim = scaleAnim,
            alphaAnim = alphaAnim
        ),
        onLongPress = AlbumStateUpdater(
            selectedState = selectedState,
            hoverState = hoverState
        ),
        onPress = AwaitPressRelease(
            hoverState = hoverState,
            dragState = dragState,
            lockState = lockState,
            selectedState = selectedState
        ),
        onTap = DoubleTapGuard(
            fadeAnim = fadeAnim,
            onRelease = onRelease,
            selectedState = selectedState,
            elapsedTime = elapsedTime,
            albumRef = albumRef,
            scaleAnim = scaleAnim,
            alphaAnim = alphaAnim
        )
    )
}
