package app.ui.screens2

import androidx.compose.runtime.MutableState
import com.drameza.v3.data.model.MotionPhotoInfo
import kotlinx.coroutines.delay

/**
 * isEnabled.value = false → 立即把 shown 与 badgeVisible 置为 false
 * isEnabled.value = true  → 等待 80ms，若仍启用：有动态照片信息时显示 badgeVisible，
 *                           否则在 showPending 为 true 时置 shown
 */
internal class LiveBadgeDelay(

    private val info: MotionPhotoInfo?,
            private val showPending: Boolean,
    private val isEnabled: MutableState<Boolean>,
    private val shown: MutableState<Boolean>,
    private val badgeVisible: MutableState<Boolean>,
) {
    suspend fun run() {
        if (!isEnabled.value) {
            shown.value = false
            badgeVisible.value = false
            return
        }
        // Re-read after the 80 ms wait: if disabled meanwhile, neither flag is changed, so a badge
        // is never raised late.
        delay(80)
        if (isEnabled.value) {
            // Motion-photo info takes precedence; shown is set only when info is null and
            // showPending holds.
            if (info != null) {
                badgeVisible.value = true
            } else if (showPending) {
                shown.value = true
            }
        }
    }
}
