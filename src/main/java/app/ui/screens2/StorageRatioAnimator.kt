/*
 * Suspends until the caller-provided Animatable has sprung from its current value to the scan
 * result's image storage ratio, after a short pause. It returns at once when the result's
 * timestamp is not positive.
 */
package app.ui.screens2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.runtime.State
import com.drameza.v3.data.model.StorageScanResult
import kotlinx.coroutines.delay

/**
 * 比例条加载动画
 *
 * @param stage       扫描结果状态
 * @param ratioAnimatable 内部比例 Animatable（由调用方提供）
 */
suspend fun animateStorageRatio(
    stage: State<StorageScanResult>,
    ratioAnimatable: Animatable<Float, AnimationVector1D>
) {
    val result = stage.value
    // A timestamp of zero or less leaves the Animatable untouched.
    if (result.scanTimestamp <= 0L) return
    delay(150)  // 短暂延迟后再播放动画
    // The target is read from stage again after the delay, so a result that changed during those
    // 150 ms is used instead of the earlier snapshot.
    ratioAnimatable.animateTo(
        targetValue = stage.value.imageStorageRatio,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioLowBouncy,
            stiffness = Spring.StiffnessVeryLow
        )
    )
}
