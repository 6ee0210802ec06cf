/*
 * Springs one animatable to a target, then snaps two others to zero.
 */
package app.ui.screens2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring

suspend fun SpringResetCoroutine(
    primaryAnim: Animatable<Float, *>,
    targetValue: Float,
    secondaryAnim: Animatable<Float, *>,
    tertiaryAnim: Animatable<Float, *>
) {
    primaryAnim.animateTo(
        targetValue,
        spring(0.8f, 400f)
    )
    // The snaps run only after the spring completes; if animateTo is cancelled, it throws, and
    // both snaps are skipped.
    secondaryAnim.snapTo(0f)
    tertiaryAnim.snapTo(0f)
}
