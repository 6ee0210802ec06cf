package app.ui.components

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** The build's whole chain: a compiled composable of the app, shown in an activity and drawn for real. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MediaBadgesTest {

    private fun draw(badges: List<String>): Bitmap {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MediaBadgeRow(badges) }
        ShadowLooper.idleMainLooper()
        val view: View = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    private fun darkPixels(bitmap: Bitmap): Int {
        var count = 0
        for (y in 0 until bitmap.height / 4) for (x in 0 until bitmap.width / 2) {
            val p = bitmap.getPixel(x, y)
            if (Color.red(p) < 128 && Color.green(p) < 128 && Color.blue(p) < 128) count++
        }
        return count
    }

    @Test
    fun badgesAreDrawnAsDarkPills() {
        assertTrue(darkPixels(draw(listOf("HDR", "LIVE"))) > 500)
    }

    @Test
    fun noBadgesDrawNothing() {
        assertEquals(0, darkPixels(draw(emptyList())))
    }
}
