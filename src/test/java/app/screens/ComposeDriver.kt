/*
 * Drives Compose screens under Robolectric the way a user would. It finds semantics nodes by text
 * or content description and sends real MotionEvents to the top compose root, then moves the main
 * looper ahead frame by frame. Each action goes through send, which picks the root again every
 * time (popup, then dialog, then activity), and through advance, which draws the windows so
 * Compose lays out and then idles 16 ms per frame. Gestures whose timeouts run on a real-time
 * clock mix advance with Thread.sleep. stopEndlessFrames is a separate switch, called before
 * startApp when popups will open.
 */
package app.screens

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.awaitCancellation
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * An open popup menu polls its position on every frame forever; with this that endless work waits instead, so the
 * looper can run dry (what compose-ui-test does with the same policy). Takes effect for windows made after it; a
 * test that opens a popup menu calls it before it starts the app.
 */
@OptIn(InternalComposeUiApi::class, ExperimentalComposeUiApi::class)
fun stopEndlessFrames() {
    val noEndlessFrames = object : InfiniteAnimationPolicy {
        // awaitCancellation never returns, so the endless block never starts and just suspends
        // until its scope is cancelled.
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    }
    WindowRecomposerPolicy.setFactory(WindowRecomposerFactory { it.createLifecycleAwareWindowRecomposer(noEndlessFrames) })
}

/** Shows a composable in an activity and acts on it as a user would: taps and swipes by what is on screen. */
class ComposeDriver(val activity: ComponentActivity) {
    /**
     * The secondary constructor runs unstickUiDispatcher first, then builds a plain
     * ComponentActivity and sets the content into it.
     */
    constructor(content: @Composable () -> Unit) : this(unstickUiDispatcher().let {
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().apply { setContent(content = content) }
    })

    /** Dialogs other tests left behind; only this screen's own count. */
    private val dialogsBefore = ShadowDialog.getShownDialogs().size

    /**
     * A single 720×1280 canvas is reused for every draw; nothing reads its pixels.
     */
    private val frame = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888))

    /**
     * Read once; under any other graphics mode, advance skips drawing and only idles the looper.
     */
    private val nativeGraphics = org.robolectric.config.ConfigurationRegistry.get(
        org.robolectric.annotation.GraphicsMode.Mode::class.java
    ) == org.robolectric.annotation.GraphicsMode.Mode.NATIVE

    /**
     * 500 ms of frames, which is 32 frames, so the first composition settles before any lookup.
     */
    init {
        advance(500)
    }

    /** The compose root on top: an open popup menu's, else an open dialog's, else the activity's. */
    private val composeView: View
        get() {
            // The order of priority is an open popup, then the last showing dialog, then the
            // activity's content; composeRoot then searches down from there for a compose root.
            val dialog = dialog()
            val root: View = popupMenu() ?: if (dialog != null) dialog.window!!.decorView
            else activity.findViewById(android.R.id.content)!!
            return composeRoot(root) ?: error("no compose content on screen")
        }

    /**
     * Skips the dialogs already shown when this driver was created, and among the rest takes the
     * last one still showing.
     */
    private fun dialog() = ShadowDialog.getShownDialogs().drop(dialogsBefore).lastOrNull { it.isShowing }

    /** An open popup (a dropdown menu): Compose adds it to the window manager as a window of its own. */
    private fun popupMenu(): View? {
        // Popups are recognised by the simple class name "PopupLayout" in the hidden mViews list,
        // and the last one is the one added most recently.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<*>
        return views.filterIsInstance<View>().lastOrNull { it.javaClass.simpleName == "PopupLayout" }
    }

    /**
     * Depth-first search that returns the first compose root it finds and does not look inside it.
     */
    private fun composeRoot(view: View): View? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    /** Lets [millis] of frame time pass, a frame at a time. */
    fun advance(millis: Long) {
        // Runs millis/16 + 1 frames: advance(50) runs 4, advance(16) runs 2 and advance(0) still
        // runs 1.
        repeat((millis / 16).toInt() + 1) {
            // Drawn as a screen would be, so that Compose lays out after a change (under @GraphicsMode(NATIVE)).
            if (it % 4 == 0 && nativeGraphics) {
                activity.window.decorView.draw(frame)
                // A dialog's window too: a bottom sheet lays out and slides in as it draws.
                dialog()?.window?.decorView?.draw(frame)
            }
            // Moves the looper clock 16 ms ahead and runs whatever falls due within it.
            ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Only the top root's tree is searched, so content behind an open dialog or popup can't be
     * found or matched.
     */
    private fun nodes(): List<SemanticsNode> {
        val out = mutableListOf<SemanticsNode>()
        fun walk(node: SemanticsNode) { out += node; node.children.forEach(::walk) }
        walk((composeView as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    /**
     * Returns the first match in tree order, matching exact Text only; content descriptions are
     * not searched.
     */
    fun textNode(text: String): SemanticsNode? =
        nodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    fun has(text: String) = textNode(text) != null

    fun texts(): List<String> = nodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /**
     * Text must match exactly, or the label must equal one of the node's content descriptions.
     */
    private fun labelled(label: String): List<SemanticsNode> = nodes().filter { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true ||
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true
    }

    /** Taps the control labelled [label] that sits in the same row as the text [rowText]. */
    fun tapInRow(rowText: String, label: String) {
        // Among every node labelled label, picks the one whose vertical center is closest to the
        // row text's; e.g. with the row at y=300 and icons at 290 and 410, it taps the one at 290.
        val row = textNode(rowText)?.boundsInRoot ?: error("\"$rowText\" is not on screen")
        val target = labelled(label).minByOrNull { kotlin.math.abs(it.boundsInRoot.center.y - row.center.y) }
            ?: error("\"$label\" is not on screen")
        tap(target.boundsInRoot)
    }

    /** The node labelled [label] (text or content description) drawn last, i.e. on top, or null. */
    fun topmost(label: String): SemanticsNode? = labelled(label).lastOrNull()

    /** Taps the topmost control labelled [label] (text or content description). */
    fun tapTop(label: String) = tap(topmost(label)?.boundsInRoot ?: error("\"$label\" is not on screen"))

    /**
     * Holds a finger on the topmost node labelled [label] past the long-press timeout, in frame time and in real
     * time (Compose times the press out on a background clock).
     */
    fun longPress(label: String) {
        // Fifty rounds of frames plus 16 ms sleeps push both clocks past the timeout; the up event
        // carries the uptime at the moment of lifting.
        val bounds = topmost(label)?.boundsInRoot ?: error("\"$label\" is not on screen")
        val down = SystemClock.uptimeMillis()
        send(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, bounds.center.x, bounds.center.y, 0))
        repeat(50) {
            advance(16)
            Thread.sleep(16)
        }
        send(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, bounds.center.x, bounds.center.y, 0))
        advance(600)
    }

    /** The system back: an open dialog (a bottom sheet) takes it, else the activity. */
    fun pressBack() {
        ((dialog() as? androidx.activity.ComponentDialog)?.onBackPressedDispatcher ?: activity.onBackPressedDispatcher).onBackPressed()
        // 600 ms of frames so the dismiss or navigation can finish before the next lookup.
        advance(600)
    }

    /** Lets the app's coroutines (main and background) run until [done] holds. */
    fun waitUntil(done: () -> Boolean) {
        // Up to 200 rounds of 32 ms frame time and a 10 ms sleep; after the last round the
        // condition is checked once more, and the error lists every text on screen.
        repeat(200) {
            if (done()) return
            advance(32)
            Thread.sleep(10)
        }
        check(done()) { "condition not reached; on screen: ${texts()}" }
    }

    /** Nodes with an on/off state (switches), top to bottom. */
    fun toggles(): List<SemanticsNode> =
        nodes().filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }.sortedBy { it.boundsInRoot.top }

    /**
     * Matches exact text, first in tree order; tapTop takes the last match instead.
     */
    fun tap(text: String) = tap(textNode(text)?.boundsInRoot ?: error("\"$text\" is not on screen"))

    /** Taps the first node whose text or content description is [label] (a photo tile, an icon). */
    fun tapLabel(label: String) = tap(labelled(label).firstOrNull()?.boundsInRoot ?: error("\"$label\" is not on screen"))

    /** Texts and content descriptions (images, icons) on screen, top to bottom as the tree holds them. */
    fun labels(): List<String> = nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    /**
     * Down and up at the center 50 ms apart in event time, with frames run between them, then 600
     * ms of frames before returning.
     */
    fun tap(bounds: Rect) {
        val x = bounds.center.x
        val y = bounds.center.y
        val down = SystemClock.uptimeMillis()
        send(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        advance(50)
        send(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        advance(600)
    }

    /** Two quick taps at a fraction of the screen, then time to settle. */
    fun doubleTap(atX: Float, atY: Float) {
        // Positions are fractions of the top root's size, so 0.5, 0.5 is its center. Each tap is a
        // down, 40 ms, then an up, with 60 ms before the next down.
        val x = atX * composeView.width
        val y = atY * composeView.height
        repeat(2) {
            val down = SystemClock.uptimeMillis()
            send(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
            advance(40)
            send(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, x, y, 0))
            advance(60)
        }
        advance(1000)
    }

    /** A finger drag from one fraction of the screen to another ([hold] before letting go), then [settle] ms to settle. */
    fun swipe(fromX: Float, fromY: Float, toX: Float, toY: Float, settle: Long = 1000, hold: () -> Unit = {}) {
        val w = composeView.width
        val h = composeView.height
        val down = SystemClock.uptimeMillis()
        // Ten moves 16 ms apart in both event time and frame time. hold runs after the last move
        // while the finger is still down, and the up is stamped 16 ms later.
        val steps = 10
        send(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX * w, fromY * h, 0))
        for (i in 1..steps) {
            val f = i.toFloat() / steps
            advance(16)
            send(MotionEvent.obtain(down, down + i * 16L, MotionEvent.ACTION_MOVE,
                (fromX + (toX - fromX) * f) * w, (fromY + (toY - fromY) * f) * h, 0))
        }
        hold()
        send(MotionEvent.obtain(down, down + steps * 16L + 16, MotionEvent.ACTION_UP, toX * w, toY * h, 0))
        advance(settle)
    }

    /** Two fingers at a fraction of the screen, spread from [fromGap] to [toGap] pixels apart, then time to settle. */
    fun pinch(atX: Float, atY: Float, fromGap: Float, toGap: Float) {
        // The two fingers sit half the gap on either side of atX; e.g. a gap of 100 around x=360
        // puts them at 310 and 410.
        val down = SystemClock.uptimeMillis()
        val steps = 10
        val fingers = Array(2) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        fun event(action: Int, step: Int, count: Int = 2): MotionEvent {
            val gap = fromGap + (toGap - fromGap) * step / steps
            val coords = Array(count) {
                MotionEvent.PointerCoords().apply { x = atX * composeView.width + (it - 0.5f) * gap; y = atY * composeView.height; pressure = 1f }
            }
            return MotionEvent.obtain(down, down + step * 16L, action, count, fingers, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        }
        // Puts pointer index 1 into the action, so POINTER_DOWN and POINTER_UP refer to the second
        // finger.
        val second = 1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT
        // The first finger goes down alone (count 1), the second joins, ten moves spread the gap,
        // then the second lifts and the first lifts last with count 1.
        send(event(MotionEvent.ACTION_DOWN, 0, 1))
        send(event(MotionEvent.ACTION_POINTER_DOWN or second, 0))
        for (step in 1..steps) { advance(16); send(event(MotionEvent.ACTION_MOVE, step)) }
        send(event(MotionEvent.ACTION_POINTER_UP or second, steps))
        send(event(MotionEvent.ACTION_UP, steps, 1))
        advance(1000)
    }

    /**
     * Presses on the text [text] for [holdMillis] of wall time, past the long-press timeout, drags it down by [dy]
     * pixels (up if negative) and right by [dx], holds it there for [holdAtEndMillis] and lets go.
     */
    fun longPressDrag(text: String, dy: Float, dx: Float = 0f, holdMillis: Long = 800, holdAtEndMillis: Long = 0) {
        // Event times always count 800 ms of press, whatever holdMillis is; the 20 moves split dx
        // and dy into equal steps.
        val start = textNode(text)?.boundsInRoot?.center ?: error("\"$text\" is not on screen")
        val down = SystemClock.uptimeMillis()
        send(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, start.x, start.y, 0))
        // The long-press timeout runs on a real-time delay, so wall time has to pass too.
        hold(holdMillis)
        val steps = 20
        for (i in 1..steps) {
            send(MotionEvent.obtain(down, down + 800 + i * 16L, MotionEvent.ACTION_MOVE, start.x + dx * i / steps, start.y + dy * i / steps, 0))
            advance(16)
        }
        hold(holdAtEndMillis)
        send(MotionEvent.obtain(down, down + 800 + steps * 16L + 16, MotionEvent.ACTION_UP, start.x + dx, start.y + dy, 0))
        advance(600)
    }

    /** Lets [millis] pass in frame time and in real time (delays run on a real-time clock). */
    private fun hold(millis: Long) {
        // Loops on wall-clock nanoTime, running frames and a 20 ms sleep each round until millis
        // have passed; zero skips the loop.
        val since = System.nanoTime()
        while (System.nanoTime() - since < millis * 1_000_000) { advance(16); Thread.sleep(20) }
    }

    private fun send(event: MotionEvent) {
        // The target root is looked up again for each event, so a popup or dialog that opens
        // mid-gesture receives the rest of it.
        composeView.dispatchTouchEvent(event)
        // The event is recycled after dispatch, so callers must not keep or reuse it.
        event.recycle()
    }
}
