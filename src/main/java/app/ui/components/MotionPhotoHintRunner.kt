/*
 * Decides, after a short delay, whether a motion-photo hint or its loaded info should be shown,
 * and writes the outcome into shared state flags.
 */
package app.ui.components

import androidx.compose.runtime.MutableState
import com.drameza.v3.data.model.MotionPhotoInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class MotionPhotoHintRunner(
    private val motionPhotoInfo: MotionPhotoInfo?,
    private val isMotionPhoto: Boolean,
    private val isEnabled: MutableState<Boolean>,
    private val showHint: MutableState<Boolean>,
    private val infoReady: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Disabling clears both flags at once, with no delay.
        if (!isEnabled.value) {
            showHint.value = false
            infoReady.value = false
            return
        }

        delay(80)

        // The state may have been switched off while waiting
        if (!isEnabled.value) return

        // Loaded info takes priority over the bare motion-photo flag. When neither applies, no
        // flag is touched, so values that were set to true earlier stay true.
        when {
            motionPhotoInfo != null -> {
                infoReady.value = true
            }
            isMotionPhoto -> {
                showHint.value = true
            }
        }
    }
}
