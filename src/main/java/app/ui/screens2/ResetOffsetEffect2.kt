package app.ui.screens2

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/** Snaps [animatable] back to zero when `resetFlag` is true. */
internal suspend fun CoroutineScope.ResetOffsetEffect2(
    resetFlag: State<Boolean>,
    animatable: Animatable<Float, *>
) {
    // The flag is read once per call, so a flag set later needs another call to reset.
    if (resetFlag.value) {
        animatable.snapTo(0f)
    }
}
