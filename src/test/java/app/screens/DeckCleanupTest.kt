/*
 * Drives the whole app through its photo deck to check the similar-photo clean-up and the deck's
 * overflow menu. Each test seeds the media store with generated PNGs through addPicture or
 * addPairs, then starts the app. It acts through the ComposeDriver helpers cleanUp,
 * openCleanupSheet and currentPhoto, and then checks on-screen counters such as "1 / 3", toasts,
 * or the recycle bin as read back through ImageRepository. setUp installs MediaStoreStandIn and
 * forgets the app singletons before any picture is added, and tearDown closes the app so that the
 * next test starts fresh.
 */
package app.screens

import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import app.album.AlbumManager
import app.album.ImageRepository
import app.album.createAlbum
import app.settings.SettingsStore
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

/** The deck's similar-photo clean-up of an album or a month and its overflow menu, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DeckCleanupTest {
    /**
     * A getter, so every use asks Robolectric for the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Every test inserts its pictures through app.contentResolver after this, so
        // MediaStoreStandIn must be installed before addPairs runs.
        MediaStoreStandIn.install()
        forgetAppSingletons()
        // The tests open the deck's menu, a popup.
        stopEndlessFrames()
    }

    @After
    fun tearDown() = closeApp()

    /**
     * A 64×48 grey photo in [folder] drawn by [shade], so that the perceptual hash tells pictures apart, last modified
     * at [modified] (seconds) when given.
     */
    private fun addPicture(name: String, folder: String = "DCIM/Camera/", modified: Long? = null, shade: (Int, Int) -> Double) {
        // DATE_MODIFIED is put only when modified is given; b1 and b2 are added without one.
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.RELATIVE_PATH, folder)
            modified?.let { put(MediaStore.Images.Media.DATE_MODIFIED, it) }
        }
        // The insert's result is asserted non-null with !!, so a rejected insert fails the test
        // here.
        val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888)
        // Each shade is truncated to Int and clamped to 0..255. For example, 128 + 100·sin(...)
        // spans 28..228, and the ±2 noise of a2 and b2 widens that only to 26..230, so the clamp
        // never bites for these pictures.
        for (y in 0 until 48) for (x in 0 until 64) {
            val v = shade(x, y).toInt().coerceIn(0, 255)
            bitmap.setPixel(x, y, Color.rgb(v, v, v))
        }
        // PNG at quality 100 is lossless, so the file holds exactly the pixels drawn above for the
        // hash to compare.
        app.contentResolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** a1/a2 and b1/b2 (in [bFolder]): two pairs of near-identical pictures; [withOdd] adds c.png, like neither. */
    private fun addPairs(withOdd: Boolean = false, bFolder: String = "DCIM/Camera/") {
        // Seconds since the epoch, the unit of DATE_MODIFIED. a1 is the newest (now − 100), c
        // comes between (now − 200) and a2 is the oldest (now − 300), which the sort test relies
        // on.
        val now = System.currentTimeMillis() / 1000
        addPicture("a1.png", modified = now - 100) { x, y -> 128 + 100 * sin(x * 0.3 + y * 0.2) }
        // (x·7 + y·13) % 5 − 2 adds −2..2 to each pixel. At x=1, y=0 it is 7 % 5 − 2 = 0, and at
        // x=0, y=1 it is 13 % 5 − 2 = 1, so a2 differs from a1 only by this noise.
        addPicture("a2.png", modified = now - 300) { x, y -> 128 + 100 * sin(x * 0.3 + y * 0.2) + ((x * 7 + y * 13) % 5 - 2) }
        if (withOdd) {
            // The early return means withOdd gives exactly three pictures (a1, a2 and c) and no b
            // pair, hence "1 / 3" in those tests.
            addPicture("c.png", modified = now - 200) { x, y -> 128 + 100 * cos(x * 0.05 - y * 0.4) }
            return
        }
        addPicture("b1.png", bFolder) { x, y -> 128 + 100 * cos(x * 0.05 - y * 0.4) }
        addPicture("b2.png", bFolder) { x, y -> 128 + 100 * cos(x * 0.05 - y * 0.4) + ((x * 3 + y * 11) % 5 - 2) }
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

    /**
     * The last label ending in ".png" is taken as the photo on top; last throws
     * NoSuchElementException if no such label is shown.
     */
    private fun ComposeDriver.currentPhoto() = labels().last { it.endsWith(".png") }

    @Test
    fun aMonthsCleanupShowsTheNearIdenticalPhotosAsOneGroupAndTrashingOneSendsItToTheBin() {
        addPairs(withOdd = true)
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 3") }

        // Calendar.MONTH counts from zero, hence the + 1: in March it is 2, giving "3月". All three
        // pictures are stamped within seconds of now, so they fall in the current month.
        val month = "${Calendar.getInstance().get(Calendar.MONTH) + 1}月"
        deck.cleanUp(month, "按月份")
        deck.waitUntil { !deck.has("开始整理") }

        // The near-identical pair is the first group on the deck: trashing one leaves the other on top.
        assertTrue(deck.texts().toString(), deck.has("1 / 3") && deck.currentPhoto().startsWith("a"))
        // A swipe up from mid-screen to a tenth of its height, followed by the topmost "删除", sends
        // the top photo to the bin.
        deck.swipe(0.5f, 0.5f, 0.5f, 0.1f)
        deck.tapTop("删除")
        assertTrue(deck.texts().toString(), deck.has("已移入回收站") && deck.has("1 / 2"))
        assertTrue(deck.labels().toString(), deck.currentPhoto().startsWith("a"))
        // Lets 4000 ms of the deck's clock pass, and then polls the bin, because the move to the
        // bin may land after the toast.
        deck.advance(4000)
        val bin = ImageRepository(app)
        deck.waitUntil { runBlocking { bin.loadRecycleBin() }.isNotEmpty() }
        // single also asserts that exactly one photo went to the bin.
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
        // Two left swipes from the first card reach the third.
        assertTrue(deck.texts().toString(), deck.has("3 / 4"))
        val leftOn = deck.currentPhoto()

        // Back leaves the clean-up for its sheet; then the deck deals an ordinary batch.
        deck.pressBack()
        deck.waitUntil { deck.has("开始整理") }
        deck.pressBack()
        // After the second back, the deck is dealing an ordinary batch of all four photos.
        deck.waitUntil { !deck.has("开始整理") && deck.has("1 / 4") }

        deck.tapLabel("更多")
        deck.tap("继续上次清理")
        // Resuming restores both the position and the photo: the counter is back at "3 / 4", with
        // the same file on top.
        deck.waitUntil { deck.has("3 / 4") }
        assertEquals(leftOn, deck.currentPhoto())
    }

    @Test
    fun dealingPastACleanupBatchsLastCardMarksItsGroupsDone() {
        addPairs()
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 4") }
        deck.cleanUp("Camera")
        deck.waitUntil { deck.has("1 / 4") && !deck.has("开始整理") }

        // Past the last card the batch's groups count as processed (PageSelectionHandler → runTagAction): none is left.
        repeat(4) { deck.swipe(0.9f, 0.5f, 0.3f, 0.5f) }
        deck.waitUntil { deck.texts().any { it.startsWith("You answered") } }
        deck.openCleanupSheet()
        // The sheet then lists the album's 4 photos as done.
        deck.waitUntil { deck.has("4 张 · 已完成") }
    }

    @Test
    fun anAlbumWithNoPhotosHasNothingToCleanUp() {
        // Trips is created empty, because none of the addPairs pictures lie in its folder.
        runBlocking { createAlbum(AlbumManager.getInstance(app), "Trips", null, null) }
        addPairs()
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 4") }

        deck.cleanUp("Trips")

        // The clean-up is refused with a toast, and the sheet stays open, since "开始整理" is still
        // shown.
        deck.waitUntil { ShadowToast.getTextOfLatestToast() == "该图集没有可清理的照片" }
        assertTrue(deck.texts().toString(), deck.has("开始整理"))
    }

    @Test
    fun onlyTheSelectedGroupEndsTheCleanupWithItsAlbumInsteadOfMovingOnToAnother() {
        runBlocking { createAlbum(AlbumManager.getInstance(app), "Trips", null, null) }
        // b1 and b2 go to Pictures/Other/, so Camera holds only the a pair and Other only the b
        // pair, and each album's batch counts "1 / 2".
        addPairs(bFolder = "Pictures/Other/")
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 4") }
        // Other's clean-up begun; back opens the sheet over it, where Camera's begins.
        deck.cleanUp("Other")
        deck.waitUntil { deck.has("1 / 2") && !deck.has("开始整理") }
        deck.pressBack()
        deck.waitUntil { deck.has("开始整理") }
        deck.tap("Camera")
        deck.tap("开始整理")
        deck.waitUntil { deck.has("1 / 2") && !deck.has("开始整理") && deck.currentPhoto().startsWith("a") }

        deck.tapLabel("更多")
        deck.tap("仅清理选中的组")
        // One photo of Camera's only group to the bin, the other filed (AddImageAction): its clean-up is done.
        deck.swipe(0.5f, 0.5f, 0.5f, 0.1f)
        deck.tapTop("删除")
        // A swipe down files the photo that remains.
        deck.swipe(0.5f, 0.4f, 0.5f, 0.75f)
        deck.waitUntil { deck.texts().any { it.startsWith("You answered") } }

        // "Another batch" (LaunchAlbumEffect → AlbumLoadContinuation) moves on to no other album: the sheet shows.
        deck.tap("Final Review of Incorrect Questions")
        deck.waitUntil { deck.has("开始整理") }
        // No label starting with "b" means that Other's pair was not dealt.
        assertTrue(deck.labels().toString(), deck.labels().none { it.startsWith("b") })
    }

    @Test
    fun theMenusSortOrdersTheDeckByDateAndItsDeleteSendsThePhotoOnScreenToTheBin() {
        addPairs(withOdd = true)
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 3") }

        deck.tapLabel("更多")
        deck.tap("排序方式")
        // Oldest first puts a2 (now − 300) on top, and newest first then puts a1 (now − 100) on
        // top, with c between them.
        deck.tap("最早在前")
        assertEquals("a2.png", deck.currentPhoto())
        deck.tapLabel("更多")
        deck.tap("排序方式")
        deck.tap("最新在前")
        assertEquals("a1.png", deck.currentPhoto())

        deck.tapLabel("更多")
        deck.tap("删除当前查看的照片")
        deck.tapTop("删除")
        assertTrue(deck.texts().toString(), deck.has("已移入回收站") && deck.has("1 / 2"))
        deck.advance(4000)
        val bin = ImageRepository(app)
        deck.waitUntil { runBlocking { bin.loadRecycleBin() }.isNotEmpty() }
        // The menu's delete removed the photo on screen, which is a1 after the newest-first sort.
        assertEquals("a1.png", runBlocking { bin.loadRecycleBin() }.single().displayName)
    }

    @Test
    fun goToSystemAlbumOpensTheAlbumOfThePhotoOnShow() {
        addPairs(withOdd = true)
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 3") }

        deck.tapLabel("更多")
        deck.tap("前往系统相册")

        // All three pictures sit in DCIM/Camera/, so the album shows Camera with "3 张照片".
        deck.waitUntil { deck.has("3 张照片") && deck.has("Camera") }
    }

    @Test
    fun withDeleteConfirmOffTheMenusDeleteSendsThePhotoToTheBinUnasked() {
        // commit writes synchronously, so the flag is stored before startApp runs.
        SettingsStore.forContext(app).prefs.edit().putBoolean("delete_confirm", false).commit()
        addPairs(withOdd = true)
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 3") }

        deck.tapLabel("更多")
        deck.tap("删除当前查看的照片")

        // The confirmation's title "删除照片" never shows, yet the photo is already in the bin.
        assertTrue(deck.texts().toString(), !deck.has("删除照片") && deck.has("已移入回收站") && deck.has("1 / 2"))
    }
}
