/*
 * Drives the whole app through ComposeDriver from its start. Photos and albums go into the store
 * first; then swipes, taps and long presses act on the deck and the gallery. The assertions read
 * both the texts on screen and the rows in the store. Filing is deferred: a drop on an album shows
 * the added message and an undo bar, and the photo's RELATIVE_PATH changes only after the bar's
 * three seconds. For that reason the tests advance the clock before checking folders.
 */
package app.screens

import android.provider.MediaStore
import app.album.AlbumManager
import app.album.createAlbum
import app.settings.SettingsStore
import com.drameza.v3.stubs.MediaStoreStandIn
import kotlinx.coroutines.runBlocking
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

/** Filing deck photos into albums, the gallery mode and the library refresh, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AlbumFilingTest {
    /**
     * A getter, so each access reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MediaStoreStandIn.install()
        forgetAppSingletons()
    }

    /**
     * Looks up a photo's folder by display name. It returns null when no row matches, and if names
     * repeat only the first row counts.
     */
    private fun folderOf(name: String): String? =
        app.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.RELATIVE_PATH),
            "${MediaStore.Images.Media.DISPLAY_NAME} = ?", arrayOf(name), null
        )!!.use { if (it.moveToFirst()) it.getString(0) else null }

    @Test
    fun aPhotoDroppedOnAnAlbumTargetMovesIntoTheAlbumFolder() {
        runBlocking { createAlbum(AlbumManager.getInstance(app), "Trips", null, null) }
        addPhoto("a.jpg")
        addPhoto("b.jpg")
        val deck = startApp()
        // 1 / 2 is the deck counter: the first card of two.
        deck.waitUntil { deck.has("1 / 2") }

        // A straight drag down, from 40% to 75% of the screen height, drops the top card on the
        // album target.
        deck.swipe(0.5f, 0.4f, 0.5f, 0.75f)

        assertTrue(deck.texts().toString(), deck.has("已添加到「Trips」"))
        assertTrue(deck.texts().toString(), deck.has("1 / 1"))
        // The undo bar goes after three seconds; then the photo is moved.
        deck.advance(3500)
        // Either name may have been the top card, so either one landing in Trips passes. The store
        // path keeps its trailing slash.
        deck.waitUntil { folderOf("a.jpg") == "Pictures/Tabula/Trips/" || folderOf("b.jpg") == "Pictures/Tabula/Trips/" }
    }

    @Test
    fun aDragBegunBeforeTheAlbumsRefreshStillFilesTheCard() {
        runBlocking { createAlbum(AlbumManager.getInstance(app), "Trips", null, null) }
        listOf("a.jpg", "b.jpg", "c.jpg").forEach { addPhoto(it) }
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 3") }
        deck.swipe(0.5f, 0.4f, 0.5f, 0.75f)
        assertTrue(deck.texts().toString(), deck.has("1 / 2"))

        // The next card is held over the album while the first filing is committed and the album list refreshes.
        val inTrips = { listOf("a.jpg", "b.jpg", "c.jpg").count { folderOf(it) == "Pictures/Tabula/Trips/" } }
        // The block runs while the finger is still down. The clock passes the first filing's undo
        // time, the test waits for that move, then 20 frames of 16 ms, each with a 20 ms real
        // sleep, let the refreshed album list reach the held card.
        deck.swipe(0.5f, 0.4f, 0.5f, 0.75f) {
            deck.advance(3500)
            deck.waitUntil { inTrips() == 1 }
            repeat(20) { deck.advance(16); Thread.sleep(20) }
        }

        assertTrue(deck.texts().toString(), deck.has("1 / 1"))
        deck.advance(3500)
        deck.waitUntil { inTrips() == 2 }
    }

    @Test
    fun aSecondFilingWhileTheFirstsUndoBarShowsMovesBothPhotos() {
        runBlocking { createAlbum(AlbumManager.getInstance(app), "Trips", null, null) }
        listOf("a.jpg", "b.jpg", "c.jpg").forEach { addPhoto(it) }
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 3") }

        deck.swipe(0.5f, 0.4f, 0.5f, 0.75f)
        // Back to back, so the second filing starts while the first one's undo bar is still up.
        deck.swipe(0.5f, 0.4f, 0.5f, 0.75f)

        // Both filings are moved once the bar has had its seconds (waitUntil lets them pass), and the bar goes.
        deck.waitUntil { listOf("a.jpg", "b.jpg", "c.jpg").count { folderOf(it) == "Pictures/Tabula/Trips/" } == 2 && !deck.has("撤销") }
    }

    @Test
    fun aTapOnAFixedTagFilesTheCardAndTurnsToTheNext() {
        // FIXED_TAP mode files the top card when an album tag is tapped, with no drag.
        SettingsStore.forContext(app).prefs.edit().putString("tag_selection_mode", "FIXED_TAP").apply()
        runBlocking { createAlbum(AlbumManager.getInstance(app), "Trips", null, null) }
        addPhoto("a.jpg")
        addPhoto("b.jpg")
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 2") }
        // The last label ending in .jpg is taken as the top card's name, which is the file
        // expected in Trips.
        val top = deck.labels().last { it.endsWith(".jpg") }

        deck.tap("Trips")

        // After a tap the counter is expected to read 2 / 2, not the 1 / 1 a swipe leaves.
        deck.waitUntil { deck.has("已添加到「Trips」") && deck.has("2 / 2") }
        deck.advance(3500)
        deck.waitUntil { folderOf(top) == "Pictures/Tabula/Trips/" }
    }

    @Test
    fun theAlbumPickerWithNoAlbumsShowsItsEmptyBranch() {
        // In LIST_POPUP mode the swipe opens an album picker. With no album made, the picker shows
        // its empty text.
        SettingsStore.forContext(app).prefs.edit().putString("tag_selection_mode", "LIST_POPUP").apply()
        addPhoto("a.jpg")
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 1") }

        deck.swipe(0.5f, 0.4f, 0.5f, 0.75f)

        assertTrue(deck.texts().toString(), deck.has("没有其他图集可选择"))
        deck.tap("取消")
        // 取消 closes the picker without filing, so the counter stays at 1 / 1.
        assertTrue(deck.texts().toString(), deck.has("1 / 1") && !deck.has("没有其他图集可选择"))
    }

    @Test
    fun galleryModeListsTheAlbumsWithTheirCountsAndALongPressOpensOne() {
        runBlocking { createAlbum(AlbumManager.getInstance(app), "Trips", null, null) }
        addPhoto("t1.jpg", "Pictures/Tabula/Trips/")
        addPhoto("t2.jpg", "Pictures/Tabula/Trips/")
        addPhoto("a.jpg")
        // The album list as the start leaves it (nothing in the app loads it yet; see the report).
        runBlocking { AlbumManager.getInstance(app).refresh() }
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 3") }

        // 图库 switches from the deck to the gallery.
        deck.tap("图库")
        deck.waitUntil { deck.has("Trips") }

        assertTrue(deck.texts().toString(), deck.has("2 张"))
        // Trips' two photos show as 2 张, next to the expected summary line for the whole store.
        assertTrue(deck.texts().toString(), deck.has("1 个相册 · 1 张照片"))

        // A long press opens Trips, whose page reports its two photos.
        deck.longPress("Trips")

        deck.waitUntil { deck.has("2 张照片") }
    }

    @Test
    fun theGalleryGridShowsEachAlbumWithItsCount() {
        runBlocking {
            createAlbum(AlbumManager.getInstance(app), "Trips", null, null)
            createAlbum(AlbumManager.getInstance(app), "Family", null, null)
        }
        addPhoto("t1.jpg", "Pictures/Tabula/Trips/")
        addPhoto("t2.jpg", "Pictures/Tabula/Trips/")
        addPhoto("a.jpg")
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 3") }
        deck.tap("图库")
        deck.waitUntil { deck.has("Trips") }

        // 网格 switches to the grid, after which the toggle reads 列表. Family was made but holds
        // nothing, so it shows 0 张.
        deck.tap("网格")

        deck.waitUntil { deck.has("列表") }
        assertTrue(deck.texts().toString(), listOf("2 个图集", "Trips", "2 张", "Family", "0 张").all(deck::has))
    }

    /** The app with [albums] made and one photo, in the gallery's grid. */
    private fun galleryGrid(vararg albums: String): ComposeDriver {
        // At least one album must be given, because albums.first() names the text that is waited
        // for.
        runBlocking { albums.forEach { createAlbum(AlbumManager.getInstance(app), it, null, null) } }
        addPhoto("a.jpg")
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 1") }
        deck.tap("图库")
        deck.waitUntil { deck.has(albums.first()) }
        deck.tap("网格")
        deck.waitUntil { deck.has("列表") }
        return deck
    }

    @Test
    fun aLongPressDragInTheGalleryGridReordersTheAlbumsAndStoresTheOrder() {
        val deck = galleryGrid("Trips", "Family")
        // The left edge of an album title's node in root coordinates.
        val x = { name: String -> deck.textNode(name)!!.boundsInRoot.left }
        assertTrue(x("Trips") < x("Family"))

        // Family, the second card of the row, is lifted and let go over the first card's place.
        deck.longPressDrag("Family", 0f, x("Trips") - x("Family"), holdMillis = 550)

        // The dragged order is stored in the manager's metadata: Family gets order 0 and Trips
        // gets 1.
        deck.waitUntil { AlbumManager.getInstance(app).metadataState.value["Family"]?.order == 0 }
        assertEquals(1, AlbumManager.getInstance(app).metadataState.value["Trips"]?.order)
        assertTrue(deck.texts().toString(), x("Family") < x("Trips"))
        assertTrue(deck.texts().toString(), deck.has("列表"))
    }

    @Test
    fun anAlbumCardDraggedToTheListsEdgeScrollsTheGallery() {
        // "A%02d".format(it + 1) names 15 albums: index 0 gives A01 and index 14 gives A15.
        val deck = galleryGrid(*Array(15) { "A%02d".format(it + 1) })
        // The y position of the header counting the albums. It moves up when the list scrolls.
        val top = { deck.textNode("15 个图集")!!.positionInRoot.y }
        val before = top()

        // The finger goes to the list's bottom edge (the screen is 1280 px high) and stays there a while.
        deck.longPressDrag("A01", 1240f - deck.textNode("A01")!!.boundsInRoot.center.y, holdAtEndMillis = 600)

        assertTrue(deck.texts().toString(), top() < before)
    }

    @Test
    fun refreshShowsAPhotoAddedToTheStore() {
        addPhoto("a.jpg")
        runBlocking { AlbumManager.getInstance(app).refresh() }
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 1") }
        deck.tap("图库")
        deck.waitUntil { deck.has("1 个相册 · 1 张照片") }

        addPhoto("b.jpg")
        // b.jpg was added after the gallery opened. The refresh, reached by its label, must count
        // it, and a toast reports completion.
        deck.tapLabel("刷新图库")

        deck.waitUntil { deck.has("1 个相册 · 2 张照片") }
        assertEquals("刷新完成", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theRemainingCountShowsWithTheDeckOnly() {
        listOf("a.jpg", "b.jpg", "c.jpg").forEach { addPhoto(it) }
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 3") }
        // With 3 photos and the first on top, 2 remain in this group.
        assertTrue(deck.texts().toString(), deck.has("这一组还剩 2 张照片"))

        deck.tap("图库")

        deck.waitUntil { deck.labels().contains("刷新图库") }
        // In the gallery, no text starting with 这一组还剩 remains.
        assertTrue(deck.texts().toString(), deck.texts().none { it.startsWith("这一组还剩") })
    }
}
