@file:JvmName("ComposeBridge")
@file:JvmMultifileClass

package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2
import app.ui.components.OffsetSnapCoroutine

/** [OffsetSnapCoroutine] for Java callers, which can't pass an Offset: the offset comes packed in a long. */
suspend fun offsetSnapCoroutine(
    scale: Animatable<Float, AnimationVector1D>,
    progress: Float,
    offsetX: Animatable<Float, AnimationVector1D>,
    offsetY: Animatable<Float, AnimationVector1D>,
    packedOffset: Long
) = OffsetSnapCoroutine(scale, progress, offsetX, offsetY, Offset(unpackFloat1(packedOffset), unpackFloat2(packedOffset)))
