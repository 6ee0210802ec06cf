// Start command for this machine: runs the app's MainActivity under Robolectric (no device here). Run with
// mvn -q test -Dtest=AppStart -Dstart.images=<folder of images> -Dstart.screenshot=<png file>
package com.drameza.v3.stubs

import android.app.Application
import android.content.ContentValues
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import com.drameza.v3.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * Registers the MediaStore stand-in, puts the images of `start.images` into it, launches MainActivity, answers a
 * media-permission request as granted when the app makes one, lets the app settle, saves a screenshot to
 * `start.screenshot` and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        MediaStoreStandIn.install()
        System.getProperty("start.images")?.let { folder ->
            File(folder).listFiles()?.filter { it.isFile }?.sortedBy { it.name }?.forEach { file ->
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
                    put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera/")
                }
                val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
                app.contentResolver.openOutputStream(uri)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
            }
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle(activity)
        answerPermissionRequest(activity)
        val root = activity.window.decorView
        System.getProperty("start.screenshot")?.let { path ->
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: $path")
        }
        texts(root).forEach(::println)
    }

    /** The user's "Allow" on a pending permission request, handed back to the activity. */
    private fun answerPermissionRequest(activity: MainActivity) {
        val request = shadowOf(activity).lastRequestedPermission ?: return
        // Every requested permission is granted without asking, where a device shows the system
        // dialog and the user may deny any of them.
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(
            request.requestCode,
            request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        )
        settle(activity)
    }

    /** Runs the main looper while background work finishes; the window is drawn each time, so Compose lays out. */
    private fun settle(activity: MainActivity) {
        val frame = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888)
        repeat(20) {
            activity.window.decorView.draw(Canvas(frame))
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun collect(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            node.children.flatMap(::collect)
}
