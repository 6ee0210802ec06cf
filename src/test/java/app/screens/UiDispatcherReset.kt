/*
 * Clears, by reflection, the two private scheduled flags and the two private run queues of the
 * dispatcher behind AndroidUiDispatcher.Main, so the next dispatch posts afresh.
 */
package app.screens

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/**
 * Compose's main dispatcher lives as long as the test JVM's sandbox. When an earlier test ends with
 * a dispatch posted, Robolectric's looper reset drops the post but the dispatcher still counts it as
 * scheduled, and no coroutine of a later test resumes on the main thread again. This forgets those
 * lost posts; a test calls it before it shows anything.
 */
fun unstickUiDispatcher() {
    // Main is a coroutine context; its ContinuationInterceptor element is the dispatcher whose
    // fields change.
    val main = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val type = AndroidUiDispatcher::class.java
    // The field names must match the dispatcher's private fields exactly, or getDeclaredField
    // throws NoSuchFieldException.
    for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
        type.getDeclaredField(name).apply { isAccessible = true }.setBoolean(main, false)
    }
    // Queued work is dropped without being run.
    for (name in listOf("toRunTrampolined", "toRunOnFrame")) {
        (type.getDeclaredField(name).apply { isAccessible = true }.get(main) as MutableCollection<*>).clear()
    }
}
