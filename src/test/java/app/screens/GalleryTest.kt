package app.screens

import app.album.AlbumManager
import app.album.createAlbum
import com.drameza.v3.stubs.MediaStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The deck's gallery mode: its album list and grid, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class GalleryTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MediaStoreStandIn.install()
        forgetAppSingletons()
    }

    @Test
    fun aLongPressOnAnAlbumRowOpensTheAlbum() {
        runBlocking { createAlbum(AlbumManager.getInstance(app), "Trips", null, null) }
        listOf("t1.jpg", "t2.jpg").forEach { addPhoto(it, "Pictures/Tabula/Trips/") }
        addPhoto("a.jpg")
        runBlocking { AlbumManager.getInstance(app).refresh() }
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 3") }
        deck.tap("图库")
        deck.waitUntil { deck.has("Trips") }

        deck.longPress("Trips")

        deck.waitUntil { deck.has("2 张照片") }
    }

    @Test
    fun anAlbumCardDraggedToTheListsEdgeScrollsTheGallery() {
        runBlocking { (1..15).forEach { createAlbum(AlbumManager.getInstance(app), "A%02d".format(it), null, null) } }
        addPhoto("a.jpg")
        val deck = startApp()
        deck.waitUntil { deck.has("1 / 1") }
        deck.tap("图库")
        deck.waitUntil { deck.has("A01") }
        deck.tap("网格")
        deck.waitUntil { deck.has("列表") }
        val top = { deck.textNode("15 个图集")!!.positionInRoot.y }
        val before = top()

        deck.longPressDrag("A01", 1240f - deck.textNode("A01")!!.boundsInRoot.center.y, holdAtEndMillis = 600)

        assertTrue(deck.texts().toString(), top() < before)
    }
}
