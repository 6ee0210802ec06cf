/*
 * Starts MainActivity from scratch and follows it from the permission screen to onboarding. setUp
 * inserts two small blue JPEGs under DCIM/Camera/. start clears lost dispatcher posts, then builds
 * the activity. settle alternates drawing the window with running the main looper, so Compose
 * composes and lays out. Texts are read from the unmerged semantics tree and tapped with real
 * MotionEvents on the compose view.
 */
package com.drameza.v3

import android.Manifest
import android.app.Application
import android.content.ContentValues
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import app.screens.unstickUiDispatcher
import com.drameza.v3.stubs.MediaStoreStandIn
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The app from its start: MainActivity with the permission screen and the first-run screens (the deck: SwipeDeckTest). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        MediaStoreStandIn.install()
        for (name in listOf("a.jpg", "b.jpg")) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera/")
            }
            // !! fails setUp if insert returns null; the uri's stream then receives the JPEG.
            val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
            // An 8x6 bitmap at quality 90 is enough for a decodable image.
            val bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            app.contentResolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
    }

    @Test
    fun grantingPhotoAccessLeadsFromThePermissionScreenToOnboarding() {
        start()
        // Before any grant, the first screen offers "授予权限".
        assertTrue(texts().contains("授予权限"))

        tap("授予权限")
        // The tap's permission request is recorded on the activity's shadow, which is read back
        // here.
        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.READ_MEDIA_IMAGES))
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        // Granting on the shadow alone does not notify the activity, so the result is delivered by
        // hand, with PERMISSION_GRANTED for every requested permission.
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        )
        settle()

        val shown = texts()
        assertTrue(shown.toString(), "授予权限" !in shown && "一张一张整理照片" in shown)
    }

    private fun start() {
        // Runs before the activity is built, so a lost post from an earlier test cannot stall the
        // first composition.
        unstickUiDispatcher()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
    }

    /** Runs the main looper; the window is drawn each time, as a screen would, so Compose lays out. */
    private fun settle() {
        // 720x1280 px is the 360x640 dp screen at xhdpi's factor of 2.
        val frame = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        // Twenty rounds of 50 ms move the looper clock on by one second in all.
        repeat(20) {
            activity.window.decorView.draw(Canvas(frame))
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
        }
    }

    private fun composeView(view: View): View? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeView(view.getChildAt(it)) }
        else -> null
    }

    private fun nodes(): List<SemanticsNode> {
        fun walk(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { walk(it) }
        // The unmerged tree keeps every Text node separate; the cast throws if no compose root is
        // found.
        return walk((composeView(activity.window.decorView) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)
    }

    private fun texts(): List<String> = nodes().flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    /** A finger's tap on the text's place on screen. */
    private fun tap(text: String) {
        // Needs an exact text match; first throws if nothing matches.
        val node = nodes().first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == text } }
        val center = node.boundsInRoot.center
        val view = composeView(activity.window.decorView)!!
        val time = SystemClock.uptimeMillis()
        // DOWN and UP share one down time, and UP comes 50 ms later at the node's centre, which
        // makes a short tap. The last 0 is the meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, center.x, center.y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, center.x, center.y, 0))
        settle()
    }
}
