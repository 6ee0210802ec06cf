/*
 * Draws MediaBadgeRow in a bare ComponentActivity and counts dark pixels to see whether badges are
 * painted. It also checks, from the app's start, that a motion photo is badged Live on the deck
 * and on its album tile. draw sets the content, runs the looper and paints the decor view over
 * white. darkPixels then scans only the left half of the top quarter.
 */
package app.ui.components

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.album.AlbumManager
import app.album.createAlbum
import app.screens.addPhoto
import app.screens.forgetAppSingletons
import app.screens.startApp
import com.drameza.v3.stubs.MediaStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** The build's whole chain: a compiled composable of the app, shown in an activity and drawn for real. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MediaBadgesTest {

    private fun draw(badges: List<String>): Bitmap {
        // setup() takes the activity to resumed, so its window exists before content is set.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MediaBadgeRow(badges) }
        // Lets composition and layout run, so the decor view has a size.
        ShadowLooper.idleMainLooper()
        val view: View = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // White ground, so any dark pixel comes from the badges.
        bitmap.eraseColor(Color.WHITE)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    private fun darkPixels(bitmap: Bitmap): Int {
        var count = 0
        // On the 720x1280 px screen this scans 360x320 = 115200 pixels. A pixel counts only when
        // all three channels are below 128.
        for (y in 0 until bitmap.height / 4) for (x in 0 until bitmap.width / 2) {
            val p = bitmap.getPixel(x, y)
            if (Color.red(p) < 128 && Color.green(p) < 128 && Color.blue(p) < 128) count++
        }
        return count
    }

    @Test
    fun badgesAreDrawnAsDarkPills() {
        // Two badges must darken more than 500 pixels; an empty list must darken none.
        assertTrue(darkPixels(draw(listOf("HDR", "LIVE"))) > 500)
    }

    @Test
    fun noBadgesDrawNothing() {
        assertEquals(0, darkPixels(draw(emptyList())))
    }

    /** A motion photo in [folder]: a JPEG whose XMP says that its last 8 bytes are the video. */
    private fun addLivePhoto(name: String, folder: String) {
        // The inserted image is read back and then rewritten in place.
        val uri = addPhoto(name, folder)
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        val jpeg = resolver.openInputStream(uri)!!.use { it.readBytes() }
        // ISO_8859_1 maps each char to one byte, so the NUL after the namespace stays a single
        // zero byte.
        val xmp = "http://ns.adobe.com/xap/1.0/\u0000<x:xmpmeta GCamera:MicroVideoOffset=\"8\"/>".toByteArray(Charsets.ISO_8859_1)
        // Builds an APP1 segment: marker FF E1, then a two-byte length counting itself plus the
        // payload. The high byte is 0, so the value fits only while the payload is at most 253
        // bytes.
        val segment = byteArrayOf(0xFF.toByte(), 0xE1.toByte(), 0, (xmp.size + 2).toByte()) + xmp
        // "wt" truncates the file. The segment goes after the first two bytes, the rest follows,
        // and 8 zero bytes at the end are the video that the offset of 8 points to.
        resolver.openOutputStream(uri, "wt")!!.use { it.write(jpeg.copyOfRange(0, 2) + segment + jpeg.copyOfRange(2, jpeg.size) + ByteArray(8)) }
    }

    @Test
    fun aLivePhotoIsBadgedOnItsDeckCardAndItsAlbumTile() {
        MediaStoreStandIn.install()
        forgetAppSingletons()
        // The album exists before the photo is put into its folder.
        runBlocking { createAlbum(AlbumManager.getInstance(RuntimeEnvironment.getApplication()), "Trips", null, null) }
        addLivePhoto("live.jpg", "Pictures/Tabula/Trips/")
        val app = startApp()
        // With a single photo, the deck's card is the one that must show Live.
        app.waitUntil { app.has("Live") }

        app.tap("图库")
        app.waitUntil { app.has("Trips") }
        app.tap("Trips")
        app.waitUntil { app.topmost("live.jpg") != null }
        // Advances the clock by 1.5 s more so the tile and its badge settle before their bounds
        // are read.
        app.advance(1500)

        val tile = app.topmost("live.jpg")!!.boundsInRoot
        // Polls until the badge's centre lies inside the tile, tying the badge to that tile.
        app.waitUntil { app.topmost("Live")!!.boundsInRoot.center.let { tile.contains(it) } }
    }
}
