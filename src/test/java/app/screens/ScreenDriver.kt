package app.screens

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/** Shows a screen in an activity and acts on it as a user would: finds texts and taps them. */
class ScreenDriver(content: @Composable () -> Unit) {
    val activity: ComponentActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    init {
        unstickComposeDispatcher()
        activity.setContent(content = content)
        settle()
    }

    /** Lets the clock run on so Compose's frames (recomposition, layout) happen. */
    fun settle() = ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)

    /**
     * Compose's main-thread dispatcher outlives a test. When Robolectric empties the looper between
     * tests while the dispatcher has a run scheduled, its flags stay set and it never runs again
     * (no recomposition after the first frame). Clear them and dispatch once so its queue runs.
     */
    private fun unstickComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.CurrentThread[ContinuationInterceptor] as AndroidUiDispatcher
        for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
    }

    private fun composeRoot(view: View): View? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun activityOf(context: Context): Context =
        if (context is ContextWrapper && context !is Activity) activityOf(context.baseContext) else context

    /** This activity's windows, the front one (a dialog) first. */
    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>
        // A dialog's window keeps the activity as its context; the activity's own window doesn't.
        val dialogs = views.reversed().filter { it.isAttachedToWindow && activityOf(it.context) === activity }
        return (dialogs + activity.window.decorView).mapNotNull { composeRoot(it) }
    }

    private fun find(text: String): Pair<View, SemanticsNode>? {
        for (root in roots()) {
            val nodes = (root as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            nodes.firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                    node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
            }?.let { return root to it }
        }
        return null
    }

    fun hasText(text: String): Boolean = find(text) != null

    /** A DOWN and an UP at the middle of the text (or of the icon so described). */
    fun tap(text: String) {
        val (root, node) = find(text) ?: fail("no \"$text\" on screen").let { return }
        val bounds = node.boundsInWindow
        val location = IntArray(2).also { root.getLocationInWindow(it) }
        val x = bounds.center.x - location[0]
        val y = bounds.center.y - location[1]
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time + 10, action, x, y, 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        settle()
    }
}
