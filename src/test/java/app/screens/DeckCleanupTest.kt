package app.screens

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import app.album.AlbumManager
import app.album.ImageRepository
import app.album.createAlbum
import com.drameza.v3.stubs.MediaStoreStandIn
import java.util.Calendar
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The deck's similar-photo clean-up of an album or a month (J12) and its overflow menu, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DeckCleanupTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MediaStoreStandIn.install()
        forgetAppSingletons()
        // The tests open the deck's menu, a popup.
        stopEndlessFrames()
    }

    @After
    fun tearDown() = closeApp()

    /** A 64×48 grey photo in DCIM/Camera/ drawn by [shade], so that the perceptual hash tells pictures apart. */
    private fun addPicture(name: String, shade: (Int, Int) -> Double) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/Camera/")
        }
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
        for (y in 0 until 48) for (x in 0 until 64) {
            val v = shade(x, y).toInt().coerceIn(0, 255)
            bitmap.setPixel(x, y, Color.rgb(v, v, v))
        }
        app.contentResolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** a1/a2 and b1/b2: two pairs of near-identical pictures; [withOdd] adds c.png, like neither. */
    private fun addPairs(withOdd: Boolean = false) {
        addPicture("a1.png") { x, y -> 128 + 100 * sin(x * 0.3 + y * 0.2) }
        addPicture("a2.png") { x, y -> 128 + 100 * sin(x * 0.3 + y * 0.2) + ((x * 7 + y * 13) % 5 - 2) }
        if (withOdd) {
            addPicture("c.png") { x, y -> 128 + 100 * cos(x * 0.05 - y * 0.4) }
            return
        }
        addPicture("b1.png") { x, y -> 128 + 100 * cos(x * 0.05 - y * 0.4) }
        addPicture("b2.png") { x, y -> 128 + 100 * cos(x * 0.05 - y * 0.4) + ((x * 3 + y * 11) % 5 - 2) }
    }

    /** The menu's "继续上次清理" with no clean-up begun yet: the clean-up sheet shows. */
    private fun ComposeDriver.openCleanupSheet() {
        tapLabel("更多")
        tap("继续上次清理")
    }

    /** Opens the clean-up sheet, chooses [item] (under the scope [tab]) and starts its clean-up. */
    private fun ComposeDriver.cleanUp(item: String, tab: String = "按图集") {
        openCleanupSheet()
        waitUntil { has(tab) }
        advance(1000)
        tap(tab)
        waitUntil { has(item) }
        tap(item)
        tap("开始整理")
    }

    private fun ComposeDriver.currentPhoto() = labels().last { it.endsWith(".png") }

    @Test
    fun aMonthsCleanupShowsTheNearIdenticalPhotosAsOneGroupAndTrashingOneSendsItToTheBin() {
        addPairs(withOdd = true)
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 3") }

        val month = "${Calendar.getInstance().get(Calendar.MONTH) + 1}月"
        deck.cleanUp(month, "按月份")
        deck.waitUntil { !deck.has("开始整理") }

        // The near-identical pair is the first group on the deck: trashing one leaves the other on top.
        assertTrue(deck.texts().toString(), deck.has("1 / 3") && deck.currentPhoto().startsWith("a"))
        deck.swipe(0.5f, 0.5f, 0.5f, 0.1f)
        deck.tapTop("删除")
        assertTrue(deck.texts().toString(), deck.has("已移入回收站") && deck.has("1 / 2"))
        assertTrue(deck.labels().toString(), deck.currentPhoto().startsWith("a"))
        deck.advance(4000)
        val bin = ImageRepository(app)
        deck.waitUntil { runBlocking { bin.loadRecycleBin() }.isNotEmpty() }
        assertTrue(runBlocking { bin.loadRecycleBin() }.single().displayName.startsWith("a"))
    }

    @Test
    fun continueLastCleanupResumesAnAlbumsCleanupAtThePhotoItWasLeftOn() {
        addPairs()
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 4") }
        deck.cleanUp("Camera")
        deck.waitUntil { deck.has("1 / 4") && !deck.has("开始整理") }
        // The shuffle card (the default) turns to the next photo with a swipe left.
        deck.swipe(0.9f, 0.5f, 0.3f, 0.5f)
        deck.swipe(0.9f, 0.5f, 0.3f, 0.5f)
        assertTrue(deck.texts().toString(), deck.has("3 / 4"))
        val leftOn = deck.currentPhoto()

        // Back leaves the clean-up for its sheet; then the deck deals an ordinary batch.
        deck.pressBack()
        deck.waitUntil { deck.has("开始整理") }
        deck.pressBack()
        deck.waitUntil { !deck.has("开始整理") && deck.has("1 / 4") }

        deck.tapLabel("更多")
        deck.tap("继续上次清理")
        deck.waitUntil { deck.has("3 / 4") }
        assertEquals(leftOn, deck.currentPhoto())
    }

    @Test
    fun anAlbumWithNoPhotosHasNothingToCleanUp() {
        runBlocking { createAlbum(AlbumManager.getInstance(app), "Trips", null, null) }
        addPairs()
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 4") }

        deck.cleanUp("Trips")

        deck.waitUntil { ShadowToast.getTextOfLatestToast() == "该图集没有可清理的照片" }
        assertTrue(deck.texts().toString(), deck.has("开始整理"))
    }

    @Test
    fun goToSystemAlbumOpensTheAlbumOfThePhotoOnShow() {
        addPairs(withOdd = true)
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 3") }

        deck.tapLabel("更多")
        deck.tap("前往系统相册")

        deck.waitUntil { deck.has("3 张照片") && deck.has("Camera") }
    }
}
