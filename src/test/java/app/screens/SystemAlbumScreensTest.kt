/*
 * Tests the system-album and other-albums screens reached from the deck. Each test adds photos
 * under relative paths such as "DCIM/Camera/", starts the app, moves by tapping labels and waits
 * on shown texts. setUp resets state before each test and tearDown closes the app after. The deck
 * stays composed under these screens, so checks drop labels up to the album's count or count
 * duplicate counters to tell the screen from the deck.
 */
package app.screens

import androidx.compose.ui.geometry.Rect
import com.drameza.v3.stubs.MediaStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The system-album screen (SYSTEM_ALBUM_VIEW), which the deck opens from its overflow menu ("前往系统相册") on the
 * album of the photo on show, and the other-albums screen (OTHER_ALBUMS), through the deck's gallery mode; both from
 * the app's start.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SystemAlbumScreensTest {
    @After
    fun tearDown() = closeApp()

    @Before
    fun setUp() {
        MediaStoreStandIn.install()
        forgetAppSingletons()
        // The deck's menu is a popup.
        stopEndlessFrames()
    }

    /** The photos of the album's grid: the deck's card lies under the screen, so only what follows its count. */
    private fun ComposeDriver.grid() = labels().dropWhile { it != "3 张照片" }.filter { it.endsWith(".jpg") }

    /** From the deck, its menu's "前往系统相册" on a Camera photo ([photos] in all), the screenshot passed over. */
    private fun openCameraAlbum(photos: Int): ComposeDriver {
        val deck = startApp()
        deck.waitUntil { deck.has("1 / $photos") }
        // There are two tries because the first card may be the screenshot, whose album shows
        // "Screenshots". With one screenshot in the library, the card reached after 返回 and a left
        // swipe is then a Camera photo.
        repeat(2) {
            deck.tapLabel("更多")
            deck.tap("前往系统相册")
            deck.waitUntil { deck.has("Camera") || deck.has("Screenshots") }
            if (deck.has("Camera")) return deck
            deck.tapLabel("返回")
            deck.swipe(0.9f, 0.5f, 0.3f, 0.5f)
        }
        // This is reached only if both tries showed Screenshots.
        error("the deck shows no Camera photo")
    }

    @Test
    fun systemAlbumShowsItsBucketAndATapOpensTheViewerOnThatPhoto() {
        listOf("a.jpg", "b.jpg", "c.jpg").forEach { addPhoto(it, "DCIM/Camera/") }
        addPhoto("s.jpg", "Pictures/Screenshots/")
        // With four photos, openCameraAlbum first waits for "1 / 4".
        val driver = openCameraAlbum(4)
        // Tiles appear over time, so the grid is polled until all three are labelled.
        driver.waitUntil { driver.grid().size >= 3 }
        assertTrue(driver.has("Camera"))
        val grid = driver.grid()
        // Compared as a set, because the grid's order is not fixed here.
        assertEquals(setOf("a.jpg", "b.jpg", "c.jpg"), grid.toSet())

        // The middle tile opens the viewer at 2 / 3, so the viewer follows the grid's order.
        driver.tapTop(grid[1])
        driver.waitUntil { driver.has("2 / 3") }

        // Back closes the viewer first, and so does a tap on the photo; then the screen's own back arrow returns to
        // the deck.
        driver.activity.onBackPressedDispatcher.onBackPressed()
        driver.waitUntil { !driver.has("2 / 3") }
        driver.tapTop(grid[1])
        driver.waitUntil { driver.has("2 / 3") }
        // Root bounds are in pixels, and the screen is 720x1280 px. This rect is centred at (360,
        // 640), on the photo.
        driver.tap(Rect(300f, 600f, 420f, 680f))
        driver.waitUntil { !driver.has("2 / 3") }
        driver.tapLabel("返回")
        driver.waitUntil { !driver.has("3 张照片") }
    }

    @Test
    fun theViewerPagesZoomsAndPansAndASwipeDownClosesIt() {
        listOf("a.jpg", "b.jpg", "c.jpg").forEach { addPhoto(it, "DCIM/Camera/") }
        val driver = openCameraAlbum(3)
        driver.waitUntil { driver.grid().size >= 3 }
        driver.tapTop(driver.grid()[1])
        driver.waitUntil { driver.has("2 / 3") }
        // The deck under the screens shows its own "1 / 3".
        val viewerOnFirst = { driver.texts().count { it == "1 / 3" } == 2 }

        // Double tap zooms in: a drag then pans the photo and the pager stays; double tap again zooms out.
        driver.doubleTap(0.5f, 0.5f)
        driver.swipe(0.3f, 0.5f, 0.8f, 0.5f)
        assertTrue(driver.texts().toString(), driver.has("2 / 3"))
        driver.doubleTap(0.5f, 0.5f)
        // Zoomed out, the same kind of drag pages back to the first photo, whose 1 / 3 joins the
        // deck's to make two.
        driver.swipe(0.2f, 0.5f, 0.9f, 0.5f)
        driver.waitUntil(viewerOnFirst)

        // A downward drag from 30% to 80% of the height closes the viewer, leaving only the deck's
        // 1 / 3.
        driver.swipe(0.5f, 0.3f, 0.5f, 0.8f)
        driver.waitUntil { !viewerOnFirst() }
    }

    @Test
    fun otherAlbumsListsTheAlbumsWithCountsAndOpeningOneGoesToTheAlbumView() {
        listOf("a.jpg", "b.jpg").forEach { addPhoto(it, "DCIM/Camera/") }
        addPhoto("s.jpg", "Pictures/Screenshots/")
        val driver = startApp()
        driver.waitUntil { driver.has("1 / 3") }
        driver.tap("图库")
        // The gallery header sums the albums: two of them, with 2 + 1 = 3 photos.
        driver.waitUntil { driver.has("2 个相册 · 3 张照片") }

        driver.tap("其他相册")
        driver.waitUntil { driver.has("Screenshots") }
        assertTrue(driver.texts().toString(), listOf("Camera", "2 张照片", "Screenshots", "1 张照片").all(driver::has))

        driver.tap("Screenshots")
        // Accepts the name either as text or among the labels.
        driver.waitUntil { driver.has("s.jpg") || driver.labels().contains("s.jpg") }
        // Only the opened album shows: its count of 1 and no Camera entry.
        assertTrue(driver.texts().toString(), driver.has("1 张照片") && !driver.has("Camera"))
    }
}
